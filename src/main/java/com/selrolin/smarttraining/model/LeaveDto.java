/*
 * Holds a parsed page of leave applications: the envelope (result, msg, data) wraps a page with
 * hasNext and a list of rows, each with id, status and text fields. Text getters give an empty
 * string for null and the row list getter gives an empty list; getPage returns null when the page
 * is missing.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/vacates/studentList and headmastertList: one page of leave applications.
 */
public class LeaveDto {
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
             * hasNext reads as false when absent.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // A null list gives a new, unstored empty list on every call, so additions to it
                // are lost.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * id and status read as 0 when absent, which cannot be told apart from a sent 0.
                 */
                private int id;
                private int status;
                private String code; // 申请编号
                private String type;
                private String cause;
                private String createTime;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getType() {
                    return type == null ? "" : type;
                }

                public String getCause() {
                    return cause == null ? "" : cause;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }
            }
        }
    }
}
