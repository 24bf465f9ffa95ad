package com.selrolin.smarttraining.model;

/**
 * Reply of attendance/meAttendance (a student's sign-in): status 1 for a sign-in, else a sign-out.
 */
public class LessionSignDto {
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
     * May be null, so check it before reading the status.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * What the sign-in counted as.
     */
    public static class DataBean {
        private int status;

        /**
         * Reads 0 when absent, which by the rule above counts as a sign-out, not a sign-in.
         */
        public int getStatus() {
            return status;
        }
    }
}
