/*
 * Detail data arrives as a PurchaseDetailsDto, while success and error both arrive as MsgBeaDto
 * through separate callbacks, so the method called, not the type, tells them apart.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.PurchaseDetailsDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface PurchaseDetailsView extends BaseView {

    void showPurchaseDetails(PurchaseDetailsDto purchaseDetailsDto);

    void showPurchaseResult(MsgBeaDto msgBeaDto);

    void showPurchaseError(MsgBeaDto msgBeaDto);
}
