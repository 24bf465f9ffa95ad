/*
 * Extends BaseView with three void methods: two take a BasicDataDto or a ClassesDto, and
 * showSubscribeResult takes no argument, signalling without data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.BasicDataDto;
import com.selrolin.smarttraining.model.ClassesDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AddSubscribeCourseView extends BaseView {
    void showBasicData(BasicDataDto basicData);
    void showClasses(ClassesDto classesDto);
    void showSubscribeResult();
}
