/*
 * Extends BaseView with eleven void methods. Nine take one model object, four of those a
 * FloorsDto, so floor list, detail, edit and remove results differ only by which method is
 * invoked. The last two take no argument and report a save or a submit without any data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeBaseDataDto;
import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.SmartDepartmentDto;
import com.selrolin.smarttraining.model.door.ControlListDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ConsumeAddView extends BaseView {
    void showConsumeBaseData(ConsumeBaseDataDto consumeBaseData);
    void showSmartArea(SmartAreaDto smartArea);
    void showDepartment(SmartDepartmentDto smartDepartment);
    void showControlList(ControlListDto controlList);
    void showAssetBaseData(AssetBaseDataDto assetBaseData);
    void showFloors(FloorsDto floors);
    void showFloorDetail(FloorsDto floorDetail);
    void showFloorEdit(FloorsDto floorEdit);
    void showFloorRemove(FloorsDto floorRemove);
    void showConsumeSaved();
    void showConsumeSubmitted();
}
