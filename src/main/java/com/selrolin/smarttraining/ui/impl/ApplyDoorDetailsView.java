/*
 * Extends BaseView with a method taking an ApplyDoorDetailsDto and a no-argument method that
 * reports success without any payload.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ApplyDoorDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ApplyDoorDetailsView extends BaseView {
    void showDoorDetails(ApplyDoorDetailsDto doorDetails);
    void showDoorApplySuccess();
}
