package com.selrolin.smarttraining.model;

/**
 * Reply that is read for result and msg only (writes, and the fallback when a reply does not fit
 * its own model), so data may have any shape.
 */
public class ReturnDto {
    private int result;
    private String msg;
    /**
     * data is Object with no default, so it is null when absent and its type depends on the reply.
     * Check it before casting.
     */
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
