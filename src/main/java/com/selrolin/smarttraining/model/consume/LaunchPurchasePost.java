/*
 * Carries a purchase request from the client to the server. The screen fills a list of goods rows,
 * the cause and the picked suppliers through setters, and the whole object is then sent as a
 * request body. The outer getters turn null into "", so the cause and supplier fields can be
 * checked for emptiness without a null test. The goods list has a setter only.
 */
package com.selrolin.smarttraining.model.consume;

import java.util.List;

/**
 * Body of consume/purchase/addPurchase: the goods to buy, the cause, and the suppliers chosen in
 * the picker (comma-joined ids and names).
 */
public class LaunchPurchasePost {
    private List<ConsumePurchaseGoodsListBean> consumePurchaseGoodsList;
    private String cause;
    /**
     * Nothing here checks that the ids and names list the same suppliers in the same order;
     * whoever calls the two setters must keep them aligned.
     */
    private String supplierIds;
    private String supplierNames;

    public void setConsumePurchaseGoodsList(List<ConsumePurchaseGoodsListBean> consumePurchaseGoodsList) {
        this.consumePurchaseGoodsList = consumePurchaseGoodsList;
    }

    public String getCause() {
        return cause == null ? "" : cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getSupplierIds() {
        return supplierIds == null ? "" : supplierIds;
    }

    public void setSupplierIds(String supplierIds) {
        this.supplierIds = supplierIds;
    }

    public String getSupplierNames() {
        return supplierNames == null ? "" : supplierNames;
    }

    public void setSupplierNames(String supplierNames) {
        this.supplierNames = supplierNames;
    }

    /**
     * One goods row as typed on the launch screen.
     */
    public static class ConsumePurchaseGoodsListBean {
        /**
         * Each String getter of a row returns "" for null, so a blank row reads back as empty text
         * rather than null.
         */
        private String consumeName;
        private String typeCode;
        private String trademark;
        private String unit;
        /**
         * num is an int, so a row whose quantity was never set goes out as 0.
         */
        private int num;
        private String remark;

        public String getConsumeName() {
            return consumeName == null ? "" : consumeName;
        }

        public void setConsumeName(String consumeName) {
            this.consumeName = consumeName;
        }

        public String getTypeCode() {
            return typeCode == null ? "" : typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTrademark() {
            return trademark == null ? "" : trademark;
        }

        public void setTrademark(String trademark) {
            this.trademark = trademark;
        }

        public String getUnit() {
            return unit == null ? "" : unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
