/*
 * Holds a parsed reply whose data carries one attendanceCode string; the envelope has result, msg
 * and data with setters, and getAttendanceCode gives an empty string when the code is missing.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of attendance/findAttendance: the sign-in or sign-out code of a lesson.
 */
public class LessionSignCodeDto {
    /**
     * result reads as 0 when absent.
     */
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
     * The code the students enter.
     */
    public static class DataBean {
        private String attendanceCode;

        public String getAttendanceCode() {
            return attendanceCode == null ? "" : attendanceCode;
        }
    }
}
