/*
 * Extends BaseView with three void methods: two take an ApplyLeaveShowDto or a LeaveDetailsDto,
 * and showLeaveApplySuccess takes nothing, so success arrives without result data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ApplyLeaveShowDto;
import com.selrolin.smarttraining.model.LeaveDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyLeaveDetailView extends BaseView {
    void showLeaveApply(ApplyLeaveShowDto applyLeave);
    void showLeaveDetails(LeaveDetailsDto leaveDetails);
    void showLeaveApplySuccess();
}
