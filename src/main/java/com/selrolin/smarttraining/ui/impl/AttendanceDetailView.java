/*
 * Extends BaseView with three void methods: one takes an AttendanceDetailDto, one a plain String,
 * and showAttendanceEmpty takes no data at all.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AttendanceDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AttendanceDetailView extends BaseView {
    void showAttendanceDetail(AttendanceDetailDto attendanceDetailDto);
    void showAttendanceMessage(String message);
    void showAttendanceEmpty();
}
