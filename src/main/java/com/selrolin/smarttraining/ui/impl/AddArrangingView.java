/*
 * Extends BaseView with two void callbacks: one receives a ClassesDto, the other carries no data
 * at all.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ClassesDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AddArrangingView extends BaseView {
    void showClasses(ClassesDto classes);
    void showArrangingResult();
}
