/*
 * Read model for a place list: each DataBean pairs an int id with a display name, and missing
 * names read as "".
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/areas: the training places to choose from (data is the list).
 */
public class AreasDto {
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

    /**
     * A missing list gives a new empty list on every call, so callers can loop without a null
     * check; items added to it are not kept.
     */
    public List<DataBean> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
