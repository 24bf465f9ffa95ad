/*
 * One callback beyond BaseView, giving the implementer a SupplierDetailsDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.SupplierDetailsDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface SupplierDetailsView extends BaseView {

    void showSupplierDetails(SupplierDetailsDto supplierDetailsDto);

}
