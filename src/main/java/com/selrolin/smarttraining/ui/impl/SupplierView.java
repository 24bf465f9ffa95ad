/*
 * Single callback beyond BaseView that delivers a SupplierDto to the implementer.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SupplierDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SupplierView extends BaseView {

    void showSupplier(SupplierDto supplierDto);

}
