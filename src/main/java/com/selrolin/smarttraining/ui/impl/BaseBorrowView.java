/*
 * Extends BaseView with two void methods that pass in a BorrowListDto or a MsgBeaDto; neither
 * returns a value.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseBorrowView extends BaseView {
    void showBorrowList(BorrowListDto borrowListDto);
    void showMessage(MsgBeaDto message);
}
