/*
 * Extends BaseView with one void method that receives a StudentCourseListDto from whatever code
 * calls it.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.StudentCourseListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyLeaveStuMainView extends BaseView {
    void showStudentCourses(StudentCourseListDto studentCourseList);
}
