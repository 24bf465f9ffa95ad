/*
 * Two unrelated callbacks: one carries an AvatarDto and the other a recovery outcome as MsgBeaDto,
 * and each can be delivered on its own.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AvatarDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface RecoveryView extends BaseView {

    void showAvatar(AvatarDto avatarDto);

    void showRecoveryResult(MsgBeaDto msgBeaDto);
}
