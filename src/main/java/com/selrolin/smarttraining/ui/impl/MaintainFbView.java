/*
 * Two callbacks: a feedback outcome passed as an int state plus a message, and an asset scrap
 * detail object.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface MaintainFbView extends BaseView {

    void showFeedbackResult(int state,String msg);

    void showAssetScrapDetail(AssetTranScarpDetailDto assetTranScarpDetailDto);

}
