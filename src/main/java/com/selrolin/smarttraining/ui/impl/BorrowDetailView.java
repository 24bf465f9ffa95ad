/*
 * Extends BaseView with two void methods that pass a BorrowDetailDto or a MsgBeaDto into the
 * implementer, returning nothing.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.borrow.BorrowDetailDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BorrowDetailView extends BaseView {
    void showBorrowDetail(BorrowDetailDto borrowDetailDto);
    void showMessage(MsgBeaDto message);

}
