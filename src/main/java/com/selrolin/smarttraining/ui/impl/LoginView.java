/*
 * Single callback, beyond BaseView's, through which an implementer receives a LoginDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.LoginDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LoginView extends BaseView {

    void showLogin(LoginDto loginDto);

}
