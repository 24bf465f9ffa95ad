/*
 * Carries one page of the student's own attendance records plus filter lists. The data block holds
 * the page, a user list of {id, name} pairs, and year plan and course lists typed with the
 * YearPlanListDto and CourseClassesListDto classes. Each record pairs a course and teacher with a
 * start time and two sign-in checks, each check being a time text and an int flag. List and text
 * getters never return null, but getData and getPage can.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of studentCheck/meCheck: one page of the student's own attendance and the filters.
 */
public class StudentAttendanceListDto {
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
        private List<WebUserListBean> webUserList;
        /**
         * These two lists reuse standalone model classes instead of nested beans, so their fields
         * follow those classes. The list named courseList holds CourseClassesListDto items.
         */
        private List<YearPlanListDto> yearPlanList;
        private List<CourseClassesListDto> courseList;

        public PageBean getPage() {
            return page;
        }

        public List<WebUserListBean> getWebUserList() {
            return webUserList == null ? new ArrayList<>() : webUserList;
        }

        public List<YearPlanListDto> getYearPlanList() {
            return yearPlanList == null ? new ArrayList<>() : yearPlanList;
        }

        public List<CourseClassesListDto> getCourseList() {
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public static class PageBean {
            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                /**
                 * The record status is an int that reads 0 when absent; this class does not fix
                 * what its values mean.
                 */
                private int status;
                private String courseName;
                private String teacherName;
                private String startTime;
                /**
                 * The checks come in pairs: topSignCodeTime goes with isTopCheck, and
                 * downSignCodeTime with isDownCheck. The times are text that turns into "" when
                 * null and the flags are ints that read 0, so a record missing both parts reads as
                 * an empty time with flag 0.
                 */
                private String topSignCodeTime;
                private int isTopCheck;
                private String downSignCodeTime;
                private int isDownCheck;

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getCourseName() {
                    return courseName == null ? "" : courseName;
                }

                public String getTeacherName() {
                    return teacherName == null ? "" : teacherName;
                }

                public String getStartTime() {
                    return startTime == null ? "" : startTime;
                }

                public String getTopSignCodeTime() {
                    return topSignCodeTime == null ? "" : topSignCodeTime;
                }

                public int getIsTopCheck() {
                    return isTopCheck;
                }

                public String getDownSignCodeTime() {
                    return downSignCodeTime == null ? "" : downSignCodeTime;
                }

                public int getIsDownCheck() {
                    return isDownCheck;
                }
            }
        }

        public static class WebUserListBean {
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
