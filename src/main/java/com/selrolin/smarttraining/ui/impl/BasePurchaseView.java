/*
 * Extends BaseView with two void methods that receive a PurchaseDto or a MsgBeaDto; neither
 * returns a value.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.selrolin.smarttraining.model.purchase.PurchaseDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BasePurchaseView extends BaseView {
    void showPurchase(PurchaseDto purchaseDto);
    void showMessage(MsgBeaDto message);
}
