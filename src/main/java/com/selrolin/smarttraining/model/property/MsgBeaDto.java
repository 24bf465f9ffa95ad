package com.selrolin.smarttraining.model.property;

/**
 * Generic reply of the write calls (add, audit, put in...): result and msg, and data.id, the id of
 * the record written.
 */
public class MsgBeaDto {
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
     * data is null when the reply carries none, so check it before calling getId.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;

        /**
         * id is 0 when data has no id.
         */
        public int getId() {
            return id;
        }
    }
}
