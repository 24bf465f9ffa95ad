/*
 * Returns a SupplierDetailsDto through showSupplierResult, the same type SupplierDetailsView uses,
 * plus a payload-free onSuccess signal.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SupplierDoView extends BaseView {

    void showSupplierResult(SupplierDetailsDto supplierDetailsDto);

    void onSuccess();
}
