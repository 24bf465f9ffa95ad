/*
 * Extends BaseView with two no-argument methods that signal results without data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.lgc.garylianglib.util.base.BaseView;

public interface ForgotPwdView extends BaseView {
    void showResetSent();
    void showResetFailed();
}
