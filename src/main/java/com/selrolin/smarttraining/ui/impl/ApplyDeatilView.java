/*
 * Extends BaseView with two void methods that pass a ConsumeApplyDeatilDto or a MsgBeaDto into the
 * implementer; neither returns anything.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.consume.ConsumeApplyDeatilDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyDeatilView extends BaseView {
    void showConsumeApplyDetail(ConsumeApplyDeatilDto consumeApplyDeatilDto);
    void showMessage(MsgBeaDto message);
}
