/*
 * Reads the time slots of one day. Unlike the other replies here, data is a list rather than a
 * bean, and getData returns a new empty list when it is null, so an absent list loops zero times.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/arrangeCourse/checkTime and checkout/courseTimeCheckout: the time slots of a day
 * (data is the list).
 */
public class CheckTimeDto {
    private int result;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        // The default list is new on each call, so keep one reference to it when changing the
        // list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String startTime;
        private String endTime;
        private int isReadonly; // 0 可选
        /**
         * Nothing in this class sets click, so it starts false; it is read through the getter
         * iSclick.
         */
        private boolean click; // chosen on screen; not sent by the server

        public int getId() {
            return id;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public int getIsReadonly() {
            return isReadonly;
        }

        public boolean iSclick() {
            return click;
        }
    }
}
