/*
 * Carries the decoded reply listing a year plan's courses, three levels deep: data holds entries,
 * and each entry wraps one course with its id and name. Callers walk getData, then
 * getYearPlanCourseList, then getCourse; the list and the name are null-guarded, but getData and
 * getCourse are not.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of commonality/yearPlanCourse: the courses of a year plan.
 */
public class CourseListDto {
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
        private List<YearPlanCourseListBean> yearPlanCourseList;

        public List<YearPlanCourseListBean> getYearPlanCourseList() {
            return yearPlanCourseList == null ? new ArrayList<>() : yearPlanCourseList;
        }

        public static class YearPlanCourseListBean {
            private CourseBean course;

            public CourseBean getCourse() {
                // Returns null when an entry has no course object, so read the id or name only
                // after checking it.
                return course;
            }

            public static class CourseBean {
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
}
