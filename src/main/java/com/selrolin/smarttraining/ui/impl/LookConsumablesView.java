/*
 * Extends BaseView with one callback that delivers a ConsumeDetailsDto to whichever screen
 * implements this interface.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LookConsumablesView extends BaseView {

    void showConsumeDetails(ConsumeDetailsDto consumeDetailsDto);
}
