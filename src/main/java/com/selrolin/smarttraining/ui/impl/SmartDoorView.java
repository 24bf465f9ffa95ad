/*
 * Door detail data, a status string with an int flag, and two payload-free signals for empty and
 * refresh.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SmartDoorDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SmartDoorView extends BaseView {

    void showSmartDoorDetail(SmartDoorDetailDto smartDoorDetailDto);

    void showDoorStatus(String status,int flag);

    void onDoorEmpty();

    void onDoorRefresh();

}
