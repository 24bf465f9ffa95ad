/*
 * One callback beyond BaseView that passes a StudentMyClassDto to the implementer.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.StudentMyClassDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface StudentMyClassView extends BaseView {

    void showStudentClass(StudentMyClassDto studentMyClassDto);
}
