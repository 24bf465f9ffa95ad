/*
 * Holds the decoded reply of an offer lookup: DataBean pairs a list of supplier offers, each with
 * its own goods lines, with a list of choices for the assignment dialog. Every list getter returns
 * a new empty ArrayList when the field is null, so callers can loop without null checks, but items
 * added to that empty list are not stored back. Money is kept as double values, and nothing here
 * recomputes totals from price and quantity; the reply's totals are returned as received.
 */
package com.selrolin.smarttraining.model.consume;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of consume/purchase/findOffer: the suppliers' offers for a purchase, each with its goods,
 * and the departments' consumable administrators that one can be assigned to.
 */
public class OfferDetailDto {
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
        /**
         * Read through its getter, which never returns null; the field itself stays null when the
         * reply omits it.
         */
        private List<ConsumePurchaseSupplierListBean> consumePurchaseSupplierList;
        private List<DepartmentConsumeListBean> departmentConsumeList;

        public List<ConsumePurchaseSupplierListBean> getConsumePurchaseSupplierList() {
            return consumePurchaseSupplierList == null ? new ArrayList<>() : consumePurchaseSupplierList;
        }

        public List<DepartmentConsumeListBean> getDepartmentConsumeList() {
            return departmentConsumeList == null ? new ArrayList<>() : departmentConsumeList;
        }

        /**
         * One supplier's offer; status 2 waiting for offer, 3 offered, 4 modify applied, 5 revoked.
         */
        public static class ConsumePurchaseSupplierListBean {
            private int id;
            private String supplier;
            private String contact;
            private String phone;
            private double totalPrice;
            /**
             * status is a plain int with no range check; a value outside the listed codes, or a
             * missing one read as 0, passes through unchanged.
             */
            private int status;
            private List<ConsumePurchaseGoodsListBean> consumePurchaseGoodsList;

            public int getId() {
                return id;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public String getContact() {
                return contact == null ? "" : contact;
            }

            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public double getTotalPrice() {
                return totalPrice;
            }

            public int getStatus() {
                return status;
            }

            public List<ConsumePurchaseGoodsListBean> getConsumePurchaseGoodsList() {
                return consumePurchaseGoodsList == null ? new ArrayList<>() : consumePurchaseGoodsList;
            }

            public static class ConsumePurchaseGoodsListBean {
                private String consumeName;
                private int num;
                /**
                 * price and totalPrice are both stored as sent. A line of num 3 at price 2.5 would
                 * be expected to carry totalPrice 7.5, but the bean returns whatever the reply
                 * held.
                 */
                private double price;
                private double totalPrice;

                public String getConsumeName() {
                    return consumeName == null ? "" : consumeName;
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
            }
        }

        /**
         * One choice in the pick-on dialog.
         */
        public static class DepartmentConsumeListBean {
            /**
             * id is an int, so a missing id reads as 0; name reads "" when absent.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
