/*
 * Extends BaseView with two void methods taking an ApplyDto or a MsgBeaDto, the same pair of types
 * that BorrowApplyView declares.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.ApplyDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyWantView extends BaseView {
    void showApply(ApplyDto applyDto);
    void showMessage(MsgBeaDto message);

}
