/*
 * Extends BaseView with two void methods: one receives an ApplyDoorShowDto, the other an
 * ApplyResponeDto; implementers must provide both.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ApplyDoorShowDto;
import com.selrolin.smarttraining.model.ApplyResponeDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyDoorView extends BaseView {
    void showDoorApply(ApplyDoorShowDto applyDoor);
    void showApplyResponse(ApplyResponeDto applyRespone);
}
