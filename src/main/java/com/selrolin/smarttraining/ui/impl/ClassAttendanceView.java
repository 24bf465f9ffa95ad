/*
 * Extends BaseView with two void methods: one receives a ClassAttendDto, the other an
 * AttendanceSiginDto from the attendance model subpackage.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ClassAttendDto;
import com.selrolin.smarttraining.model.attendance.AttendanceSiginDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ClassAttendanceView extends BaseView {
    void showClassAttendance(ClassAttendDto classAttendance);
    void showAttendanceSign(AttendanceSiginDto attendanceSigin);

}
