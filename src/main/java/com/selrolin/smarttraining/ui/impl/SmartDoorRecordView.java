/*
 * Single extra callback that hands an implementer a DoorRecordDto on top of BaseView.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.DoorRecordDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SmartDoorRecordView extends BaseView {

    void showDoorRecord(DoorRecordDto doorRecordDto);
}
