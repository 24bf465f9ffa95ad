/*
 * Extends BaseView with a method receiving an ElectricBoxDetailDto and a no-argument method that
 * carries no data.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.ElectricBoxDetailDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LessionElectricView extends BaseView {
    void showElectricBoxDetail(ElectricBoxDetailDto electricBoxDetailDto);
    void showElectricEmpty();
}
