/*
 * Extends BaseView with one void method that receives a ConsumeDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ConsumeView extends BaseView {
    void showConsume(ConsumeDto consumeDto);
}
