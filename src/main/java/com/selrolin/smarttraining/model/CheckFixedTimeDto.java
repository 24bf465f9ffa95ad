/*
 * Reads the reply on whether a fixed time slot is taken: data holds a single int flag, isDisable,
 * and result and msg give the call's outcome.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of course/arrangeCourse/checkNowTime: whether the chosen fixed time slot is taken.
 */
public class CheckFixedTimeDto {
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
        /**
         * Stays 0 when the reply leaves it out; getData itself can return null, so callers check
         * it before reading this.
         */
        private int isDisable;

        public int getIsDisable() {
            return isDisable;
        }
    }
}
