package com.selrolin.smarttraining.model;

/**
 * Reply of manual/findManual (the user manual): its title and its HTML text.
 */
public class HelpDto {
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
     * May be null when the reply carries no data, so check it before reading the title or content.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The manual shown on the help screen.
     */
    public static class DataBean {
        private String title;
        private String content;

        public String getTitle() {
            return title == null ? "" : title;
        }

        /**
         * Never null, so an absent text reads as an empty page.
         */
        public String getContent() {
            return content == null ? "" : content;
        }
    }
}
