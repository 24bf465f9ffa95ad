/*
 * Holds the parsed reply for one purchase order: a result code and message, then a data object
 * with a name, a mobile number, an order header bean and a list of goods beans. The nested beans
 * have getters but no setters apart from userPrice, so their other fields can only be set
 * reflectively, as a JSON mapper does. String and list getters turn null into empty values, while
 * getData and getConsumePurchaseSupplier return null as is.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of supplier/workbench/detail: one purchase order as the supplier sees it. The goods travel
 * to the offer screen, so they are Serializable.
 */
public class SupplierDetailsDto {
    private int result;
    private String msg;
    /**
     * Null until set or mapped, and getData applies no fallback, so callers must check it before
     * reading nested data.
     */
    private DataBean data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name; // 收货人
        private String mobile;
        private ConsumePurchaseSupplierBean consumePurchaseSupplier;
        private List<ConsumePurchaseGoodsListBean> consumePurchaseGoodsList;

        public String getName() {
            // Each String getter in these beans maps a null field to "", so a missing key reads as
            // an empty string rather than null.
            return name == null ? "" : name;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public ConsumePurchaseSupplierBean getConsumePurchaseSupplier() {
            // Unlike the String and list getters, this returns null when the header is missing
            // from the reply.
            return consumePurchaseSupplier;
        }

        public List<ConsumePurchaseGoodsListBean> getConsumePurchaseGoodsList() {
            // A null list yields a new empty ArrayList on every call; items added to that list are
            // not kept, because the field itself stays null.
            return consumePurchaseGoodsList == null ? new ArrayList<>() : consumePurchaseGoodsList;
        }

        public static class ConsumePurchaseSupplierBean {
            private String code;
            private String applyName;
            private String createTime;
            private String offerTime;
            private int status; // 5 已发货
            /**
             * A double, so sums of prices can carry binary rounding; for example 0.1 + 0.2 gives
             * 0.30000000000000004, so format the value before showing it.
             */
            private double consumeTotalPrice;

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getApplyName() {
                return applyName == null ? "" : applyName;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public String getOfferTime() {
                return offerTime == null ? "" : offerTime;
            }

            public int getStatus() {
                return status;
            }

            public double getConsumeTotalPrice() {
                return consumeTotalPrice;
            }
        }

        /**
         * Only this goods bean is Serializable, not the DataBean around it, so goods lines can be
         * written out on their own. Every field is a primitive or a String; a new field of a
         * non-serializable type would make writing it throw NotSerializableException.
         */
        public static class ConsumePurchaseGoodsListBean implements Serializable {
            private int id;
            private String consumeName;
            private String typeCode;
            private String trademark;
            private String unit;
            private String remark;
            private int num;
            private double price;
            /**
             * totalPrice is read from the reply, and nothing here recomputes it from num, price or
             * userPrice. For example, setting userPrice to 12.5 with num 3 leaves totalPrice
             * unchanged rather than making it 37.5.
             */
            private double totalPrice;
            private double userPrice; // the supplier's offer, typed on screen

            public int getId() {
                return id;
            }

            public String getConsumeName() {
                return consumeName == null ? "" : consumeName;
            }

            public String getTypeCode() {
                return typeCode == null ? "" : typeCode;
            }

            public String getTrademark() {
                return trademark == null ? "" : trademark;
            }

            public String getUnit() {
                return unit == null ? "" : unit;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public int getNum() {
                return num;
            }

            public double getPrice() {
                return price;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public double getUserPrice() {
                return userPrice;
            }

            /**
             * The one setter in the nested beans; it stores the typed value as is, with no range
             * or sign check.
             */
            public void setUserPrice(double userPrice) {
                this.userPrice = userPrice;
            }
        }
    }
}
