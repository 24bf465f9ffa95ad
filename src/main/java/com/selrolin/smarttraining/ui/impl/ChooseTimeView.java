/*
 * Extends BaseView with a method receiving a CheckTimeDto and another taking a single int
 * position.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.CheckTimeDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ChooseTimeView extends BaseView {
    void showCheckTime(CheckTimeDto checkTime);
    void selectTimeSlot(int position);
}
