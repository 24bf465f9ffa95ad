/*
 * An implementer receives four kinds of detail object, each through its own callback. It also
 * receives three argument-free signals after save, delete and refresh, and the interface sets no
 * order among them.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.mofiyclass.ModifyClassAuditDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTeacherDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.ModifyTimeDetailDto;
import com.selrolin.smarttraining.model.mofiyclass.MoifyClassRoomDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ModifyArrangingView extends BaseView {

    void showClassAudit(ModifyClassAuditDto modifyClassAuditDto);

    void showTeacherDetail(ModifyTeacherDetailDto modifyTeacherDetailDto);

    void showTimeDetail(ModifyTimeDetailDto modifyTimeDetailDto);

    void showClassRoomDetail(MoifyClassRoomDetailDto moifyClassRoomDetailDto);

    /**
     * Carries no payload, so an implementer must already hold any state it needs when this
     * arrives.
     */
    void onArrangingSaved();

    void onArrangingDeleted();

    void onArrangingRefreshed();
}
