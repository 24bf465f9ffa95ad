/*
 * Extends BaseView with two void methods taking an ApplyDto or a MsgBeaDto, the same pair of types
 * that ApplyWantView declares.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BorrowApplyView extends BaseView {
    void showBorrowApply(ApplyDto apply);
    void showMessage(MsgBeaDto message);
}
