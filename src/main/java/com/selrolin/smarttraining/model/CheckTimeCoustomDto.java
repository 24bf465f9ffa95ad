/*
 * Reads the clash check for a custom time: data carries a single count, and result and msg give
 * the outcome of the call.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of course/arrangeCourse/checkTimeCustom and checkout/customTimeCheckout: clashes of a custom time.
 */
public class CheckTimeCoustomDto {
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
         * count is 0 both when nothing clashes and when the field is missing; getData may return
         * null, so check it first.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
