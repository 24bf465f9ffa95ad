/*
 * Extends BaseView with one void method that receives a FiveCheckDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.FiveCheckDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface BaseCheckView extends BaseView {
    void showFiveCheck(FiveCheckDto fiveCheckDto);
}
