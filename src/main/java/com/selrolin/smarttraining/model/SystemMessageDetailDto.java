/*
 * Holds one parsed system message: a result code and message, then a data object with a title, a
 * time and a content string. The two String getters give "" for null, and getData may return null.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of message/systemMsgDetail: one system message (time in milliseconds, content as HTML).
 */
public class SystemMessageDetailDto {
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
        private String title;
        /**
         * A long is needed because millisecond counts pass int's limit of 2147483647 after less
         * than 25 days. A missing key leaves 0.
         */
        private long time;
        private String content;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
