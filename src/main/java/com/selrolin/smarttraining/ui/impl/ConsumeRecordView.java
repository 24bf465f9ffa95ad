/*
 * Extends BaseView with one void method that receives a ConsumeRecordDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeRecordDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ConsumeRecordView extends BaseView {
    void showConsumeRecords(ConsumeRecordDto consumeRecords);
}
