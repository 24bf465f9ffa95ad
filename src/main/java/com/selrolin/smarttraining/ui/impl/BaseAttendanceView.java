/*
 * Extends BaseView with two void methods receiving a StudentAttendanceDto or a TeacherPeriodDto;
 * no default bodies are declared, so implementers must handle both.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.StudentAttendanceDto;
import com.selrolin.smarttraining.model.TeacherPeriodDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseAttendanceView extends BaseView {
    void showStudentAttendance(StudentAttendanceDto studentAttendance);
    void showTeacherPeriod(TeacherPeriodDto teacherPeriod);
}
