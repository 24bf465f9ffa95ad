package com.selrolin.smarttraining.model.mofiyclass;

/**
 * Reply of checkout/teacherCheckout. Only result and msg are read here.
 */
public class TeacherListDto {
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

    /**
     * Nothing in data is read.
     */
    public static class DataBean {
    }
}
