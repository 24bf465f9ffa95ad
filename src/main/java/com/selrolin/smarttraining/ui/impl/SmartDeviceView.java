/*
 * Door, electricity, area and department objects each arrive through their own callback. Alongside
 * them come a status string paired with an int flag and a payload-free empty signal, none of them
 * ordered by the interface.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.SmartDoorDto;
import com.selrolin.smarttraining.model.SmartElcDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SmartDeviceView extends BaseView {

    void showSmartDoor(SmartDoorDto smartDoorDto);

    void showSmartElc(SmartElcDto smartElcDto);

    void showSmartArea(SmartAreaDto smartAreaDto);

    void showDeviceStatus(String status,int flag);

    void onDeviceEmpty();

    void showSmartDepartment(SmartDepartmentDto smartDepartmentDto);

}
