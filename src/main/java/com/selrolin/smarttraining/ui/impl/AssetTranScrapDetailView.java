/*
 * Extends BaseView with two void methods: one receives an AssetTranScarpDetailDto, the other a
 * MsgBeaDto, the message type shared by several other view interfaces in this package.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.AssetTranScarpDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AssetTranScrapDetailView extends BaseView {
    void showScrapTransferDetail(AssetTranScarpDetailDto scarpTransferDetail);
    void showMessage(MsgBeaDto message);
}
