/*
 * Holds one parsed attendance reply: a page of AttendanceDto rows with its isHasNext flag, plus
 * four filter lists of year plans, course classes, courses and classes. Every list getter turns
 * null into a new empty list. getData and getPage return null when absent, so callers must check
 * those two before reading rows.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of attendance/teacherAttendance and assistAttendance: one page of attendance rows and the
 * filter lists.
 */
public class TeacherAttendanceDto {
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
        private PageBean page;
        /**
         * The element types of these filter lists are shared with the lesson reply's filters, so
         * changing one of them changes how both replies are read.
         */
        private List<YearPlanListDto> yearPlanList;
        private List<CourseClassesListDto> courseClassesList;
        private List<CourseDto> courseList;
        private List<ClassesListDto> classesList;

        public PageBean getPage() {
            return page;
        }

        public List<YearPlanListDto> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseClassesListDto> getCourseClassesList() {
            return courseClassesList == null ? new ArrayList<>() : courseClassesList;
        }

        public List<CourseDto> getCourseList() {
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public List<ClassesListDto> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        public static class PageBean {
            /**
             * Spelled isHasNext here but hasNext in the lesson reply. The two PageBean types are
             * separate classes and cannot be used in place of each other.
             */
            private boolean isHasNext;
            private List<AttendanceDto> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<AttendanceDto> getResult() {
                return result == null ? new ArrayList<>() : result;
            }
        }
    }
}
