/*
 * Hands an OtherMsgMessageDto to an implementer, plus a payload-free onEmpty signal that it
 * handles on its own.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.OtherMsgMessageDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface OtherMsgMessageView extends BaseView {

    void showOtherMessage(OtherMsgMessageDto otherMsgMessageDto);

    void onEmpty();
}
