/*
 * Models one page of 5S checks as decoded from the reply: data wraps a page with a more-pages flag
 * and a list of check rows. Each row gives its id and status code plus display strings for
 * station, classroom, implementObj, course, classes, teacher, time, creation time and operation.
 * getData() and getPage() have no null guard, while the row getters turn missing strings into
 * empty ones.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of standard/manage/standardManageList: one page of 5S checks.
 */
public class FiveCheckDto {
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
             * Defaults to false when missing, as a boolean field does.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // Returns a new empty list when the page has no rows; edits to it are not kept.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * id and status stay 0 when the reply omits them; no status mapping lives in this
                 * class.
                 */
                private int id;
                private int status;
                private String station;
                private String classroom;
                private String implementObj; // 实施对象
                private String course;
                private String classes;
                private String teacher;
                /**
                 * time and createTime are raw strings with no parsing here.
                 */
                private String time;
                private String createTime;
                /**
                 * Kept as a plain string from the reply; nothing here parses or acts on it.
                 */
                private String operation;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getStation() {
                    return station == null ? "" : station;
                }

                public String getClassroom() {
                    return classroom == null ? "" : classroom;
                }

                public String getImplementObj() {
                    return implementObj == null ? "" : implementObj;
                }

                public String getCourse() {
                    return course == null ? "" : course;
                }

                public String getClasses() {
                    return classes == null ? "" : classes;
                }

                public String getTeacher() {
                    return teacher == null ? "" : teacher;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }

                public String getOperation() {
                    return operation == null ? "" : operation;
                }
            }
        }
    }
}
