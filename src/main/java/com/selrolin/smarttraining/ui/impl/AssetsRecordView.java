/*
 * Extends BaseView with one void method that receives an AssetsRecordDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.property.AssetsRecordDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface AssetsRecordView extends BaseView {
    void showAssetsRecords(AssetsRecordDto assetsRecordDto);
}
