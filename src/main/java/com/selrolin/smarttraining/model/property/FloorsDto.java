/*
 * Holds the parsed reply of one of several choice look-ups as result, message and data.floors,
 * whatever kind of choice it lists.
 */
package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/floors, classroom, workStations and findCategory: data.floors is the list of
 * choices (id, name).
 */
public class FloorsDto {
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
        private List<FloorsBean> floors;

        public List<FloorsBean> getFloors() {
            // A missing list becomes a new empty list on each call, not stored, so an empty reply
            // gives no choices rather than a null.
            return floors == null ? new ArrayList<>() : floors;
        }

        public static class FloorsBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                // A null name becomes "", while a missing id reads as 0.
                return name == null ? "" : name;
            }
        }
    }
}
