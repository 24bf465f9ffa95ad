/*
 * Extends BaseView with one void method that receives a HelpDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.HelpDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface HelpView extends BaseView {
    void showHelp(HelpDto help);
}
