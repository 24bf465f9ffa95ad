/*
 * Widest contract in this package: an implementer receives user info, work list, other-role,
 * message list, profile, scan and version-update objects through separate callbacks. It also gets
 * payload-free signals for loaded, failed, empty and logout, plus an error and a status callback.
 * Nothing in the interface orders these calls, so each method must cope with being invoked on its
 * own.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.MessageListDto;
import com.selrolin.smarttraining.model.MyInfoDto;
import com.selrolin.smarttraining.model.OtherRoleDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.selrolin.smarttraining.model.UserInfoDto;
import com.selrolin.smarttraining.model.VersionsUpdateDto;
import com.selrolin.smarttraining.model.WorkListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface MainView extends BaseView {

    void showUserInfo(UserInfoDto userInfoDto);

    void showWorkList(WorkListDto workListDto);

    void showOtherRole(OtherRoleDto otherRoleDto);

    void showMessageList(MessageListDto messageListDto);

    void showMyInfo(MyInfoDto myInfoDto);

    void showScan(ScanDto scanDto);

    void showVersionUpdate(VersionsUpdateDto versionsUpdateDto);

    /**
     * Takes plain text rather than a DTO, so the implementer gets no structured error detail.
     */
    void showError(String text);

    void onDataLoaded();

    void onDataFailed();

    void onEmpty();

    void onLogout();

    void showStatus(String status,int responseType);

}
