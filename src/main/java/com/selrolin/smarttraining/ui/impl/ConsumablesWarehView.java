/*
 * Extends BaseView with a method receiving a ConsumeDetailsDto and a no-argument method that takes
 * no data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ConsumeDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface ConsumablesWarehView extends BaseView {
    void showConsumeDetails(ConsumeDetailsDto consumeDetails);
    void showConsumeEmpty();
}
