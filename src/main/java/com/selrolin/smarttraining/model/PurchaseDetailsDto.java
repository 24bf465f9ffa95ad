/*
 * Models a purchase-detail reply: result and msg at top level, and a DataBean with the request
 * fields, the goods lines and a list of WebUserDTO entries. String getters in DataBean and in
 * ConsumePurchaseGoodsListBean turn null into "". List getters return a fresh empty ArrayList that
 * is not kept in the field, and getStatus reads 0 when unset. Nothing here computes totals; the
 * quantities and amounts stay as text.
 */
package com.selrolin.smarttraining.model;

import com.selrolin.smarttraining.model.property.WebUserDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of consume/purchase/detail: the purchase request (code, status, applicant, department,
 * time, cause), its goods and its approval flow. WareDetailsActivity shows it.
 */
public class PurchaseDetailsDto {
    /**
     * The top-level fields have plain accessors with no null substitution, so getMsg and getData
     * can return null.
     */
    private int result;
    private String msg;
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
        private String code;
        /**
         * status is an int, so an absent value reads as 0 and cannot be told from a real 0.
         */
        private int status;
        private String userName;
        private String department;
        private String createTime;
        private String cause;
        private List<ConsumePurchaseGoodsListBean> consumePurchaseGoodsList;
        /**
         * Approval entries use WebUserDTO from the property package rather than a nested bean.
         */
        private List<WebUserDTO> webUserDTOList;

        public String getCode() {
            return code == null ? "" : code;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public String getCause() {
            return cause == null ? "" : cause;
        }

        public List<ConsumePurchaseGoodsListBean> getConsumePurchaseGoodsList() {
            // A null list yields a new empty list on each call; adding to it does not update
            // consumePurchaseGoodsList.
            return consumePurchaseGoodsList == null ? new ArrayList<>() : consumePurchaseGoodsList;
        }

        public List<WebUserDTO> getWebUserDTOList() {
            return webUserDTOList == null ? new ArrayList<>() : webUserDTOList;
        }

        /**
         * One purchased consumable.
         */
        public static class ConsumePurchaseGoodsListBean {
            private String consumeName;
            private String typeCode;
            /**
             * num, price and totalPrice are strings, so any arithmetic needs parsing first, and an
             * absent value reads as "" rather than 0. totalPrice is kept as given and is not
             * computed here from num and price.
             */
            private String num;
            private String remark;
            private String trademark;
            private String unit;
            private String price;
            private String totalPrice;

            public String getConsumeName() {
                return consumeName == null ? "" : consumeName;
            }

            public String getTypeCode() {
                return typeCode == null ? "" : typeCode;
            }

            public String getNum() {
                return num == null ? "" : num;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public String getTrademark() {
                return trademark == null ? "" : trademark;
            }

            public String getUnit() {
                return unit == null ? "" : unit;
            }

            public String getPrice() {
                return price == null ? "" : price;
            }

            public String getTotalPrice() {
                return totalPrice == null ? "" : totalPrice;
            }
        }
    }
}
