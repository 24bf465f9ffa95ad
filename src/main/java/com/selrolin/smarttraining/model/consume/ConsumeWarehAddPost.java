package com.selrolin.smarttraining.model.consume;

/**
 * Body of consume/putIn: the consumable's id, the supplier chosen, the quantity, unit price and
 * total (text as typed), trademark and remark.
 */
public class ConsumeWarehAddPost {
    private String id;
    /**
     * Null until setSupplier is called. The supplier goes out as an object holding only its id,
     * not as a flat field.
     */
    private SupplierBean supplier;
    /**
     * Quantity, price and total are held as typed text. Nothing here checks them as numbers or
     * works out the total.
     */
    private String repertoryNum;
    private String unitPrice;
    private String totalMoney;
    private String trademark;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    public void setRepertoryNum(String repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The supplier, sent as an object carrying its id.
     */
    public static class SupplierBean {
        private String id;

        public void setId(String id) {
            this.id = id;
        }
    }
}
