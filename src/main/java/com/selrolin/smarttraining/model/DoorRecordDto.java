/*
 * Models one page of a door's opening records: data wraps a page that gives a more-pages flag, a
 * total count and the rows, each with a person's name, mobile number and start and end times.
 * Callers read getData().getPage() unguarded, then loop over the rows through getters that never
 * return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of smart/access/control/recordList: one page of a door's openings.
 */
public class DoorRecordDto {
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
             * hasNext reads false when absent; totalCount is a separate number from the reply, so
             * compare it with the row count instead of assuming they match.
             */
            private boolean hasNext;
            private int totalCount;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public List<ResultBean> getResult() {
                // A null row list becomes an empty list, so an empty page reads as zero rows.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private String name;
                private String mobile;
                private String startTime;
                private String endTime;

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getMobile() {
                    return mobile == null ? "" : mobile;
                }

                public String getStartTime() {
                    return startTime == null ? "" : startTime;
                }

                public String getEndTime() {
                    return endTime == null ? "" : endTime;
                }
            }
        }
    }
}
