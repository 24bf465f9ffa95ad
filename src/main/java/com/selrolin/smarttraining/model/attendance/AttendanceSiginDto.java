/*
 * Models the sign-in detail reply: data holds a page of sign-in rows and a course bean with the
 * lesson header. Unlike the package-level row types, the row here is a class nested inside
 * PageBean and holds only the avatar, the student name and the sign time. Each string getter on
 * the nested beans maps null to "", but getPage and getCourse return their beans unchanged.
 */
package com.selrolin.smarttraining.model.attendance;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of attendance/attendanceSignDetail: one page of student sign-ins for a lesson and the
 * lesson's course header (name, class, teacher, time).
 */
public class AttendanceSiginDto {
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
         * The page and the course can each be null when the reply omits them; check both before
         * reading their fields.
         */
        private PageBean page;
        private CourseBean course;

        public PageBean getPage() {
            return page;
        }

        public CourseBean getCourse() {
            return course;
        }

        /**
         * The next-page flag comes as JSON "isHasNext" here.
         */
        public static class PageBean {
            private boolean isHasNext;
            private List<ResultBean> result;

            /**
             * Named isIsHasNext after the field; false when the flag is missing.
             */
            public boolean isIsHasNext() {
                return isHasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * Nested here, so its full name is AttendanceSiginDto.DataBean.PageBean.ResultBean and
             * it does not clash with the ResultBean classes of other packages.
             */
            public static class ResultBean {
                private String avatarUrl;
                private String studentName;
                /**
                 * Kept as the text sent; nothing here parses it into a time.
                 */
                private String topSginTime;

                public String getAvatarUrl() {
                    return avatarUrl == null ? "" : avatarUrl;
                }

                public String getStudentName() {
                    return studentName == null ? "" : studentName;
                }

                public String getTopSginTime() {
                    return topSginTime == null ? "" : topSginTime;
                }
            }
        }

        public static class CourseBean {
            private String courseName;
            private String courseClass;
            /**
             * The lesson time arrives as a single preformatted string.
             */
            private String courseTime;
            private String teacherAvatarUrl;
            private String teacherName;

            public String getCourseName() {
                return courseName == null ? "" : courseName;
            }

            public String getCourseClass() {
                return courseClass == null ? "" : courseClass;
            }

            public String getCourseTime() {
                return courseTime == null ? "" : courseTime;
            }

            public String getTeacherAvatarUrl() {
                return teacherAvatarUrl == null ? "" : teacherAvatarUrl;
            }

            public String getTeacherName() {
                return teacherName == null ? "" : teacherName;
            }
        }
    }
}
