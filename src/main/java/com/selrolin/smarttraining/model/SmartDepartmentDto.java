/*
 * Carries the departments reply as a result code, a message and a data block listing departments.
 * Only the outer class has setters; the nested getters turn a missing list into an empty one and a
 * missing name into "".
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of smart/access/control/departmentList: the departments (the screens keep the list only).
 */
public class SmartDepartmentDto {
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
        private List<DepartmentListBean> departmentList;

        public List<DepartmentListBean> getDepartmentList() {
            // Returns the stored list itself when present, but a new empty list on each call when
            // the field is null. Adding to the result therefore sticks only in the first case.
            return departmentList == null ? new ArrayList<>() : departmentList;
        }

        /**
         * One department, {id, name}.
         */
        public static class DepartmentListBean {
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
