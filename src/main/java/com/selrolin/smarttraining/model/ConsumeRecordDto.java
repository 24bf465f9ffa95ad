/*
 * Reads one page of stock movements for a consumable. Each ResultBean is one movement: type picks
 * in or out. The row then carries the batch, person, time, supplier, brand, amount, price,
 * department and cause, plus a nested ConsumeListBean list of the consumables and their stock
 * counts. Every text getter returns "" for null and every list getter a new empty list, so a row
 * with missing fields still reads, only blank.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of consume/record: one page of a consumable's stock movements (type 1 in, else out).
 */
public class ConsumeRecordDto {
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
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * totalCount is 0 both for an empty page and for a missing field; getPage itself can
             * be null.
             */
            private int totalCount;
            private List<ResultBean> result;

            public int getTotalCount() {
                return totalCount;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * Any value other than 1 counts as out, including the 0 a missing type leaves, so
                 * an absent type reads as an outflow.
                 */
                private int type; // 1 入库
                private String batch;
                private String userName;
                private String time;
                private String consumeName;
                private String supplierName;
                private String trademark;
                /**
                 * num is the moved amount as an int, while unitPrice and totalMoney are text and
                 * need parsing before any sum.
                 */
                private int num;
                private String unitPrice;
                private String totalMoney;
                private String departmentName;
                private String cause;
                /**
                 * Nested list of consumables with their stock numbers; getConsumeList gives a
                 * fresh empty list when the field is absent, so changes to that default are not
                 * kept.
                 */
                private List<ConsumeListBean> consumeList;

                public int getType() {
                    return type;
                }

                public String getBatch() {
                    return batch == null ? "" : batch;
                }

                public String getUserName() {
                    return userName == null ? "" : userName;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public String getConsumeName() {
                    return consumeName == null ? "" : consumeName;
                }

                public String getSupplierName() {
                    return supplierName == null ? "" : supplierName;
                }

                public String getTrademark() {
                    return trademark == null ? "" : trademark;
                }

                public int getNum() {
                    return num;
                }

                public String getUnitPrice() {
                    return unitPrice == null ? "" : unitPrice;
                }

                public String getTotalMoney() {
                    return totalMoney == null ? "" : totalMoney;
                }

                public String getDepartmentName() {
                    return departmentName == null ? "" : departmentName;
                }

                public String getCause() {
                    return cause == null ? "" : cause;
                }

                public List<ConsumeListBean> getConsumeList() {
                    return consumeList == null ? new ArrayList<>() : consumeList;
                }

                public static class ConsumeListBean {
                    private String consumeName;
                    /**
                     * repertoryNum is 0 when the reply leaves it out, the same as an empty stock.
                     */
                    private int repertoryNum;

                    public String getConsumeName() {
                        return consumeName == null ? "" : consumeName;
                    }

                    public int getRepertoryNum() {
                        return repertoryNum;
                    }
                }
            }
        }
    }
}
