/*
 * Extends BaseView with one void method that receives a ConsumeDetailsDto, the same type
 * ConsumablesWarehView takes.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ConsumeDetailView extends BaseView {
    void showConsumeDetail(ConsumeDetailsDto consumeDetailsDto);
}
