/*
 * Repeats three of MainView's signatures (version update, plain-text error and logout) without
 * extending MainView or declaring its other methods.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SettingView  extends BaseView{
    void showVersionUpdate(VersionsUpdateDto versionsUpdateDto);

    void showError(String text);
    void  onLogout();

}
