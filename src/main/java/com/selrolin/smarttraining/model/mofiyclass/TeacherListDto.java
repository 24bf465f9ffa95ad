/*
 * Holds the decoded teacher-availability reply: a result code, a message and a list of
 * ModifySecondDto rows whose isDisabled flag marks the busy teachers.
 */
package com.selrolin.smarttraining.model.mofiyclass;

import java.util.List;

/**
 * Reply of checkout/teacherCheckout: the teachers of a lesson, each marked when busy.
 */
public class TeacherListDto {
    private int result;
    private String msg;
    private List<ModifySecondDto> data;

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
     * Unlike the null-safe list getters elsewhere, this returns the field as stored, so it is null
     * when the reply has no data.
     */
    public List<ModifySecondDto> getData() {
        return data;
    }

    public void setData(List<ModifySecondDto> data) {
        this.data = data;
    }
}
