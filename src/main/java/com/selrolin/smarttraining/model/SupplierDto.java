/*
 * Holds one parsed page of the supplier's purchase-order list: a result code and message, then
 * data.page with a hasNext flag and the order rows. Each row has an id, an int status and strings
 * for code, name and times. String and list getters turn null into empty values, while getData and
 * getPage may return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of supplier/workbench/list: one page of the supplier's purchase orders.
 */
public class SupplierDto {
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
             * Named hasNext here, not isHasNext as in some other replies. A name-based mapper
             * fills this field from the key with the same name, so renaming the field changes
             * which key fills it, and an absent key leaves false.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                /**
                 * Stays 0 when the key is missing, so a status of 0 cannot be told apart from no
                 * status at all.
                 */
                private int status;
                private String code;
                private String consumeName;
                private String createTime;
                private String offerTime;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getConsumeName() {
                    return consumeName == null ? "" : consumeName;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }

                public String getOfferTime() {
                    return offerTime == null ? "" : offerTime;
                }
            }
        }
    }
}
