package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/maintain/feedback (PUT): the maintenance record id and what was actually done
 * (realityItems), by whom (realitySupplier) and at what price (realityPrice). The feedback form is
 * not in this tree; the keys follow the feedback fields of the maintenance record.
 */
public class MaintainFbPostDto {
    /**
     * These fields have setters only, and each stays null until set. The price goes as a String,
     * while the record reads realityPrice as a double.
     */
    private String id;
    private String realityItems;
    private String realitySupplier;
    private String realityPrice;

    public void setId(String id) {
        this.id = id;
    }

    public void setRealityItems(String realityItems) {
        this.realityItems = realityItems;
    }

    public void setRealitySupplier(String realitySupplier) {
        this.realitySupplier = realitySupplier;
    }

    public void setRealityPrice(String realityPrice) {
        this.realityPrice = realityPrice;
    }
}
