/*
 * Wraps the work-station reply: result and msg sit at the top, and data holds the station list.
 * Nested beans expose each station's id, and its name with null turned into "".
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/workStations: the work stations of a training place.
 */
public class WorkStationDto {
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
        private List<WorkStationBean> workStation;

        public List<WorkStationBean> getWorkStation() {
            // When the reply has no list, each call returns a new empty list, so loops need no
            // null check, but anything added to that list is not kept.
            return workStation == null ? new ArrayList<>() : workStation;
        }

        public static class WorkStationBean {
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
}
