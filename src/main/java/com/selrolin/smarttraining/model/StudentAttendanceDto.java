/*
 * Carries one page of student attendance totals plus three filter lists. The data block holds
 * course, class and user lists of {id, name} pairs and a page of rows. Each row gives an avatar,
 * the teacher and course names, a start and end time, and five counts kept as text. List and text
 * getters never return null, but getData and getPage can.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of studentCheck/studentCheck: one page of the students' attendance totals and the filters.
 */
public class StudentAttendanceDto {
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
        /**
         * The three filter lists share the {id, name} shape but are separate nested classes, so an
         * item of one cannot be passed where another type is expected.
         */
        private List<CourseListBean> courseList;
        private List<ClassesListBean> classesList;
        private List<WebUserListBean> webUserList;
        private PageBean page;

        public List<CourseListBean> getCourseList() {
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public List<ClassesListBean> getClassesList() {
            return classesList == null ? new ArrayList<>() : classesList;
        }

        public List<WebUserListBean> getWebUserList() {
            return webUserList == null ? new ArrayList<>() : webUserList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class CourseListBean {
            /**
             * Each filter id reads 0 when missing, and each name falls back to "".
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

        public static class ClassesListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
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

        public static class PageBean {
            /**
             * Read through isIsHasNext because the field name itself starts with "is". This page
             * carries no total count.
             */
            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            /**
             * A null row list becomes a new empty list on each call. A page with isIsHasNext true
             * but no rows is not rejected here.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * avatarUrl is kept as the text sent and reads "" when absent, so whatever displays it
             * must accept an empty string.
             */
            public static class ResultBean {
                private int id;
                private String avatarUrl;
                private String teacherName;
                private String courseName;
                /**
                 * startTime and endTime stay as the text the reply sent; nothing here parses them
                 * into times.
                 */
                private String startTime;
                private String endTime;
                /**
                 * The five attendance counts are Strings, not ints, so an absent count comes back
                 * as "" rather than 0. Summing them needs parsing that handles the empty case; for
                 * example, Integer.parseInt("") throws NumberFormatException.
                 */
                private String normal; // 正常
                private String beLate; // 迟到
                private String truant; // 旷课
                private String leaveEarly; // 早退
                private String vacate; // 请假

                public int getId() {
                    return id;
                }

                public String getAvatarUrl() {
                    return avatarUrl == null ? "" : avatarUrl;
                }

                public String getTeacherName() {
                    return teacherName == null ? "" : teacherName;
                }

                public String getCourseName() {
                    return courseName == null ? "" : courseName;
                }

                public String getStartTime() {
                    return startTime == null ? "" : startTime;
                }

                public String getEndTime() {
                    return endTime == null ? "" : endTime;
                }

                public String getNormal() {
                    return normal == null ? "" : normal;
                }

                public String getBeLate() {
                    return beLate == null ? "" : beLate;
                }

                public String getTruant() {
                    return truant == null ? "" : truant;
                }

                public String getLeaveEarly() {
                    return leaveEarly == null ? "" : leaveEarly;
                }

                public String getVacate() {
                    return vacate == null ? "" : vacate;
                }
            }
        }
    }
}
