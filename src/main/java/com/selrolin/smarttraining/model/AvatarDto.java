package com.selrolin.smarttraining.model;

/**
 * Reply of upload/image: src is a URL to show, name the stored reference that is sent back later.
 */
public class AvatarDto {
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

    /**
     * null when the upload reply carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both fields read as "" when absent, so an empty name means there is no reference to send
     * back.
     */
    public static class DataBean {
        private String src;
        private String name;

        public String getSrc() {
            return src == null ? "" : src;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
