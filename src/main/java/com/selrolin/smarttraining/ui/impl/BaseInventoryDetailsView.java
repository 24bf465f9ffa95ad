/*
 * Extends BaseView with four void methods: two take an InventoryDetailsDto or a ScanDto,
 * showInventoryEmpty takes nothing, and showInventoryProgress receives a String rate beside a
 * separate int progress.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.InventoryDetailsDto;
import com.selrolin.smarttraining.model.ScanDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseInventoryDetailsView extends BaseView {
    void showInventoryDetails(InventoryDetailsDto inventoryDetails);
    void showScanResult(ScanDto scanDto);
    void showInventoryEmpty();
    void showInventoryProgress(String rate,int progress);
}
