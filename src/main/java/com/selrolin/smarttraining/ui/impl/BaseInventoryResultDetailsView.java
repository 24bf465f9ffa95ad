/*
 * Extends BaseView with five void methods: two take an InventoryResultDto or an AssetsDetailDto,
 * while showInventoryEmpty, showInventoryRefresh and showInventoryFinished take no argument and
 * only signal a state.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.InventoryResultDto;
import com.selrolin.smarttraining.model.property.AssetsDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseInventoryResultDetailsView extends BaseView {
    void showInventoryResult(InventoryResultDto inventoryResultDto);
    void showAssetDetail(AssetsDetailDto assetDetailDto);
    void showInventoryEmpty();
    void showInventoryRefresh();
    void showInventoryFinished();
}
