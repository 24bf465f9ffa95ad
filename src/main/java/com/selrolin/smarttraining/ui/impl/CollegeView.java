/*
 * Extends BaseView with one void method that receives a CollegeListDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.CollegeListDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface CollegeView extends BaseView {
    void showColleges(CollegeListDto collegeListDto);
}
