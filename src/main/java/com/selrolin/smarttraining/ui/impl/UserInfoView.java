/*
 * Passes an AvatarDto to the implementer, plus a payload-free onUserInfoEmpty signal.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AvatarDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface UserInfoView extends BaseView {

    void showAvatar(AvatarDto avatarDto);

    void onUserInfoEmpty();
}
