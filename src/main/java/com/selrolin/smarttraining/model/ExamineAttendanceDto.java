/*
 * Models one page of attendance rows for a lesson: data wraps a page with a more-pages flag and a
 * list of AttendanceDto rows. The list getter never returns null, but getData and getPage can, so
 * check them before reading the page.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of attendance/attendanceDetail: one page of a lesson's attendance rows.
 */
public class ExamineAttendanceDto {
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
            private boolean hasNext;
            private List<AttendanceDto> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<AttendanceDto> getResult() {
                // A fresh empty list on each call when the reply had none.
                return result == null ? new ArrayList<>() : result;
            }
        }
    }
}
