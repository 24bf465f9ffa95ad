/*
 * Reads the list of classes for a course class; each entry carries only a name.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/selectClass: the classes of a course class.
 */
public class ClassesDto {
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
        // getData can return null; check it before calling getClassesList.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getClassesList returns a new empty list when the reply lacks one, so an absent list and
         * an empty list look the same to callers.
         */
        private List<ClassesListBean> classesList;

        public List<ClassesListBean> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        public static class ClassesListBean {
            private String name;

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
