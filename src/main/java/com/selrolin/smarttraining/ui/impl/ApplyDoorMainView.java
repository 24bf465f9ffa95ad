/*
 * Extends BaseView with one void method that receives an ApplyMainDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ApplyMainDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyDoorMainView extends BaseView {
    void showApplyMain(ApplyMainDto applyMain);
}
