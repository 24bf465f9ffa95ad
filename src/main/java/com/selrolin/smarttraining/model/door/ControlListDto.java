package com.selrolin.smarttraining.model.door;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of smart/access/control/getAccessControlByClassroomId and
 * smart/electric/box/getElectricBoxByClassroomId: the doors or electric boxes of a classroom, as a
 * bare array of {id, name} in data.
 */
public class ControlListDto {
    private int result;
    private String msg;
    /**
     * Here data is the list itself, not an object wrapping one as in the other replies.
     */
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
        // A missing array yields a new empty list on each call, and nothing added to it is kept.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One door or electric box.
     */
    public static class DataBean {
        /**
         * Primitive, so an entry without an id reads as 0.
         */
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
