/*
 * Carries the sign-in code reply: a result code, a message and a data block with the status, an
 * int attendance code and the class name ("" when absent).
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of attendance/sponsorAttendance: the sign-in code of a lesson (status 1: failed).
 */
public class SponsorAttendanceDto {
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
         * Reads 0 when the reply leaves it out, so a missing status is not taken as the failed
         * value 1.
         */
        private int status;
        private int attendanceCode;
        private String className;

        public int getStatus() {
            return status;
        }

        public int getAttendanceCode() {
            return attendanceCode;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }
    }
}
