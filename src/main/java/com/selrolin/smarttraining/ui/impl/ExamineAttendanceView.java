/*
 * Extends BaseView with one void method that receives an ExamineAttendanceDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ExamineAttendanceDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ExamineAttendanceView extends BaseView {
    void showExamineAttendance(ExamineAttendanceDto examineAttendanceDto);
}
