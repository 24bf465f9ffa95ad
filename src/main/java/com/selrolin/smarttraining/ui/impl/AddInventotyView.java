/*
 * Extends BaseView with three void methods, each taking one model object: an InventoryeacherDto,
 * an AssetBaseDataDto or a MsgBeaDto. Implementers must supply all three, and none returns a
 * value.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.InventoryeacherDto;
import com.selrolin.smarttraining.model.property.AssetBaseDataDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AddInventotyView extends BaseView {
    void showInventoryTeacher(InventoryeacherDto inventoryTeacher);
    void showAssetBaseData(AssetBaseDataDto assetBaseData);
    void showMessage(MsgBeaDto message);

}
