/*
 * Same shape as SmartDoorView for the electricity detail object: a data callback, a
 * status-with-flag callback, and empty and refresh signals.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SmartElcDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SmartElcView extends BaseView {

    void showSmartElcDetail(SmartElcDetailDto smartElcDetailDto);

    void showElcStatus(String status,int flag);

    void onElcEmpty();

    void onElcRefresh();
}
