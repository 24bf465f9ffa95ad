/*
 * Models one page of 5S reviews: data wraps a page holding a total count and the review rows, each
 * with an id, status, code, station, implementObj and operation string. The page has no more-pages
 * flag, so any paging has to go by totalCount. Strings and the list are null-guarded; getData and
 * getPage are not.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of standard/manage/standardArrangeList: one page of 5S reviews.
 */
public class FiveReviewDto {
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
             * Stays 0 when the reply omits it, which reads the same as no records at all.
             */
            private int totalCount;
            private List<ResultBean> result;

            public int getTotalCount() {
                return totalCount;
            }

            public List<ResultBean> getResult() {
                // Null becomes a fresh empty list, so an empty page yields zero rows.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private int status;
                /**
                 * Kept as a string, not a number, so leading zeros or letters pass through
                 * unchanged.
                 */
                private String code;
                private String station;
                private String implementObj; // 实施对象
                private String operation;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getStation() {
                    return station == null ? "" : station;
                }

                public String getImplementObj() {
                    return implementObj == null ? "" : implementObj;
                }

                public String getOperation() {
                    return operation == null ? "" : operation;
                }
            }
        }
    }
}
