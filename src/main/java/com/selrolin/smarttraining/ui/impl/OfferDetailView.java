/*
 * Offer results come in two parts: the detail object arrives through one callback and a MsgBeaDto
 * message through the other.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.consume.OfferDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface OfferDetailView extends BaseView {

    void showOfferDetail(OfferDetailDto offerDetailDto);

    void showOfferMessage(MsgBeaDto msgBeaDto);
}
