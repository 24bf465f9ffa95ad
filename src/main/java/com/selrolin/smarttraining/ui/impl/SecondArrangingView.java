/*
 * Five separate payloads, for basic data, work stations, course list, course classes and areas,
 * each reach an implementer through their own callback, in no fixed order.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.AreasDto;
import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.CourseClassesDto;
import com.selrolin.smarttraining.model.CourseListDto;
import com.selrolin.smarttraining.model.WorkStationDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SecondArrangingView extends BaseView{
    void showBasicData(BasicDataDto basicDataDto);

    /**
     * Takes WorkStationDto, whereas ModifySecondView takes WorkStation2Dto, so the two views'
     * work-station callbacks are not interchangeable.
     */
    void showWorkStation(WorkStationDto workStationDto);

    void showCourseList(CourseListDto courseListDto);

    void showCourseClasses(CourseClassesDto courseClassesDto);

    void showAreas(AreasDto areasDto);
}
