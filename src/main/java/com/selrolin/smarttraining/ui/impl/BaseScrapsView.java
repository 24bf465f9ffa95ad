/*
 * Extends BaseView with one void method that receives a ScrapsAllDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ScrapsAllDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseScrapsView extends BaseView {
    void showScraps(ScrapsAllDto scrapsAllDto);
}
