/*
 * Extends BaseView with two void methods receiving a PurchaseAuditDto from the consume model
 * subpackage or a MsgBeaDto.
 */
package com.selrolin.smarttraining.ui.impl;

import com.selrolin.smarttraining.model.consume.PurchaseAuditDto;
import com.selrolin.smarttraining.model.property.MsgBeaDto;
import com.lgc.garylianglib.util.base.BaseView;

public interface LaunchPurchaseView extends BaseView {
    void showPurchaseAudit(PurchaseAuditDto purchaseAudit);
    void showMessage(MsgBeaDto message);
}
