/*
 * Delivers a WorkStation2Dto and a TeacherListDto to an implementer through two independent
 * callbacks, on top of BaseView.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.WorkStation2Dto;
import com.selrolin.smarttraining.model.mofiyclass.TeacherListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ModifySecondView extends BaseView {
    void showWorkStation(WorkStation2Dto workStation2Dto);

    void showTeacherList(TeacherListDto teacherListDto);
}
