/*
 * Extends BaseView with six void methods matching BasePropertyView, except that showBorrowGoods
 * takes a BorrowListDto where that interface takes a scrap list. Three methods share FloorsDto, so
 * the method called, not the argument type, separates list, detail and edit.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SmartAreaDto;
import com.selrolin.smarttraining.model.borrow.BorrowListDto;
import com.selrolin.smarttraining.model.property.FloorsDto;
import com.selrolin.smarttraining.model.property.PropertyManagerDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BorrowGoodsView extends BaseView {
    void showSmartArea(SmartAreaDto smartArea);
    void showBorrowGoods(BorrowListDto borrowListDto);
    void showFloors(FloorsDto floors);
    void showPropertyManager(PropertyManagerDto propertyManager);
    void showFloorDetail(FloorsDto floorDetail);
    void showFloorEdit(FloorsDto floorEdit);
}
