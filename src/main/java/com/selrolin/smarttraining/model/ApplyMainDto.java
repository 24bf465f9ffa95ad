/*
 * Read model for one page of applications: data holds a page, and the page holds hasNext and the
 * rows. Each row carries its own id, status and display texts, with "" in place of missing text.
 * Data and page have no null default, so callers walk data, page and result, checking each level.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the door-open and power-use application lists (smart/openthedoor/list, auditList and the
 * smart/applyuse ones).
 */
public class ApplyMainDto {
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
             * Tells whether another page exists; false when the reply omits it.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            /**
             * A fresh empty list when the rows are missing, so an empty page and a missing one
             * look the same.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * Row id as an int; 0 when absent.
                 */
                private int id;
                /**
                 * Kept as the raw int; 0 means the reply had no status.
                 */
                private int status; // 1 待审批, 2 通过, 3 驳回
                private String user; // 代理人
                private String code; // 申请编号
                private String name;
                private String classroom; // 地点
                private String createTime; // 申请时间
                /**
                 * Free text, shown as sent; no format is enforced here.
                 */
                private String time;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getUser() {
                    return user == null ? "" : user;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getClassroom() {
                    return classroom == null ? "" : classroom;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }
            }
        }
    }
}
