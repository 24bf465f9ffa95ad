/*
 * Extends BaseView with one no-argument method that signals completion without data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.lgc.garylianglib.util.base.BaseView;

public interface ChangePwdView extends BaseView {
    void showPasswordChanged();
}
