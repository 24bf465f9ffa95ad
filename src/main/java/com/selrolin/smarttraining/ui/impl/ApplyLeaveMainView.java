/*
 * Extends BaseView with a single void method that receives a LeaveDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.LeaveDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyLeaveMainView extends BaseView {
    void showLeaves(LeaveDto leaveDto);
}
