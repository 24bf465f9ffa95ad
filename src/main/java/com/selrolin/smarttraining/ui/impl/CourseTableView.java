/*
 * Extends BaseView with four void methods, each taking one model object: a CourseTableDto, a
 * RoleAuthorityButtonListDto, a WeekDateDetailsDto or a WeekDateDto. The role-button signature
 * matches BaseLessionView's, so one class can implement both.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.CourseTableDto;
import com.selrolin.smarttraining.model.RoleAuthorityButtonListDto;
import com.selrolin.smarttraining.model.WeekDateDetailsDto;
import com.selrolin.smarttraining.model.WeekDateDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface CourseTableView extends BaseView {
    void showCourseTable(CourseTableDto courseTableDto);
    void showRoleButtons(RoleAuthorityButtonListDto roleButtons);
    void showWeekDetails(WeekDateDetailsDto weekDetails);
    void showWeekDates(WeekDateDto weekDate);

}
