/*
 * One callback beyond BaseView, passing a TeacherMyClassListDto to the implementing screen.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.TeacherMyClassListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface TeacherMyClassView extends BaseView {
    void showTeacherClassList(TeacherMyClassListDto teacherMyClassListDto);
}
