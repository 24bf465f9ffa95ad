package com.selrolin.smarttraining.model.consume;

/**
 * Body of consume/addConsume (POST) and consume/editConsume (PUT), filled row by row by the add
 * screen. Quantity, unit price and total are text as typed. The supplier and administrator picker
 * writes its choice into supplierName, supplierId and consumeAdminName, which read back null until
 * something is picked.
 */
public class ConsumeAddPost {
    private String id;
    private String consumeName;
    private String trademark;
    private String typeCode;
    private String unit;
    private String repertoryNum;
    private String unitPrice;
    private String totalMoney;
    private String remark;
    /**
     * Stays 0 until the picker calls setSupplierId, and that 0 is what goes out as the supplier
     * id.
     */
    private int supplierId;
    private String supplierName;
    private String consumeAdminName;
    /**
     * Like supplierId, this is 0 until an administrator is picked.
     */
    private int consumeAdminId;

    public void setId(String id) {
        this.id = id;
    }

    public void setConsumeName(String consumeName) {
        this.consumeName = consumeName;
    }

    public void setTrademark(String trademark) {
        this.trademark = trademark;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns "" rather than null before anything is typed, so quantity and unit price can be
     * tested for emptiness without a null check.
     */
    public String getRepertoryNum() {
        return repertoryNum == null ? "" : repertoryNum;
    }

    public void setRepertoryNum(String repertoryNum) {
        this.repertoryNum = repertoryNum;
    }

    public String getUnitPrice() {
        return unitPrice == null ? "" : unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Before a pick this returns 0, not a null marker; only the name reads back null.
     */
    public int getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(int supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getConsumeAdminName() {
        return consumeAdminName;
    }

    public void setConsumeAdminName(String consumeAdminName) {
        this.consumeAdminName = consumeAdminName;
    }

    public void setConsumeAdminId(int consumeAdminId) {
        this.consumeAdminId = consumeAdminId;
    }
}
