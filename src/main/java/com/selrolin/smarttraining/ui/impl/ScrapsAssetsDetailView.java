/*
 * One callback beyond BaseView, passing a ScrapsAssetsDetailDto to the implementing screen.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ScrapsAssetsDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ScrapsAssetsDetailView extends BaseView {

    void showScrapAssetsDetail(ScrapsAssetsDetailDto scrapsAssetsDetailDto);

}
