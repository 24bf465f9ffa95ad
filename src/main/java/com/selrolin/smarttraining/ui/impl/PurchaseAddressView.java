/*
 * Reports the outcome of an address operation to an implementer through a single MsgBeaDto
 * callback.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface PurchaseAddressView extends BaseView {

    void showAddressResult(MsgBeaDto msgBeaDto);
}
