/*
 * Holds one parsed reply of the application lists: a result code and message at the top, then
 * data.page, which carries a hasNext flag and the rows of that page. Callers walk getData, getPage
 * and getResult to reach the rows, and use isHasNext to decide whether to ask for the next page.
 * Only the top level has setters; the nested beans have none, so their fields are set only when
 * the reply is parsed into them.
 */
package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the transfer, maintenance and scrap lists (assets/transfer/*, assets/maintain/*,
 * assets/scraps/*): one page of applications. The adapter shows "-" for a missing text, so the
 * String getters return null as received.
 */
public class AssetTranScarpDto {
    /**
     * A primitive, so a reply without this key reads as 0 rather than null.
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
        private PageBean page;

        /**
         * Returns null when the reply has no page object, so check it before reading rows.
         */
        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // On null this hands back a new empty list on each call and does not store it, so
                // items added to that list are lost.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private String name;
                private String code;
                private String oldArea;
                private String area;
                private String time;
                private String userName;
                private String cause;
                private int status;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getCode() {
                    return code;
                }

                public String getOldArea() {
                    return oldArea;
                }

                public String getArea() {
                    return area;
                }

                public String getTime() {
                    return time;
                }

                public String getUserName() {
                    return userName;
                }

                public String getCause() {
                    return cause;
                }

                /**
                 * A primitive like id, so an absent status reads as 0.
                 */
                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
