/*
 * Extends BaseView with six void methods, each taking one model object. Three of them, showFloors,
 * showFloorDetail and showFloorEdit, all receive a FloorsDto, so an implementer tells the listing,
 * detail and edit results apart only by which method is called, not by the argument type.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.property.AssetTranScarpDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BasePropertyView extends BaseView {
    void showSmartArea(SmartAreaDto smartArea);
    void showScrapList(AssetTranScarpDto scrapList);
    void showFloors(FloorsDto floors);
    void showPropertyManager(PropertyManagerDto propertyManager);
    void showFloorDetail(FloorsDto floorDetail);
    void showFloorEdit(FloorsDto floorEdit);
}
