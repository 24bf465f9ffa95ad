package com.selrolin.smarttraining.model.mofiyclass;

/**
 * Reply of meCourse/alterTimeList: the lesson as arranged and the users who can assist it.
 */
public class ModifyTimeDetailDto {
    private int result;
    private String msg;
    /**
     * Its type inherits all fields and getters of ModifyTeacherDetailDto.DataBean, so
     * arrangeDetailDTO here is that class's ArrangeDetailDTOBean.
     */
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
     * Same content as the reply of meCourse/alterTeacherList.
     */
    public static class DataBean extends ModifyTeacherDetailDto.DataBean {
    }
}
