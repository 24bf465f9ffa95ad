/*
 * Holds the decoded reply listing a course's classes: result and msg give the outcome, data wraps
 * id and name pairs, and getData may return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/selectCourse: the course classes of a course.
 */
public class CourseClassesDto {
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
        private List<CourseClassesListBean> courseClassesList;

        public List<CourseClassesListBean> getCourseClassesList() {
            // Returns a fresh empty list when the field is null, so loops need no check; items
            // added to that fresh list are not kept in this bean.
            return courseClassesList == null ? new ArrayList<>() : courseClassesList;
        }

        public static class CourseClassesListBean {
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
