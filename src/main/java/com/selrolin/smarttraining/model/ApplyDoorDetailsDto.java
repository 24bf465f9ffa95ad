package com.selrolin.smarttraining.model;

/**
 * Reply of smart/openthedoor/detail and smart/applyuse/detail. The screens read only result and msg.
 */
public class ApplyDoorDetailsDto {
    private int result;
    private String msg;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
