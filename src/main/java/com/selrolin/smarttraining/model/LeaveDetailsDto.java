/*
 * Holds a parsed reply for one leave application: the envelope (result, msg, data) wraps the
 * isbutton flag, the application itself in vacates, its lessons in courseList and its approval
 * steps in auditUserDTOList. Text getters give an empty string for null and both list getters give
 * an empty list, while getVacates returns null when that part is missing. The nested beans have
 * getters only.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/vacates/detail: one leave application, its lessons and its approvers.
 */
public class LeaveDetailsDto {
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
         * An absent value reads as 0.
         */
        private int isbutton; // 1: 显示审核按钮
        private VacatesBean vacates;
        private List<CourseListBean> courseList;
        private List<AuditUserDTOListBean> auditUserDTOList;

        public int getIsbutton() {
            return isbutton;
        }

        public VacatesBean getVacates() {
            return vacates;
        }

        public List<CourseListBean> getCourseList() {
            // For a null field a new empty list is returned and not stored, so each call gives a
            // separate list; when the field is present, the same list object is returned.
            return courseList == null ? new ArrayList<>() : courseList;
        }

        public List<AuditUserDTOListBean> getAuditUserDTOList() {
            return auditUserDTOList == null ? new ArrayList<>() : auditUserDTOList;
        }

        public static class VacatesBean {
            private String className;
            private String user;
            /**
             * status reads as 0 when the reply omits it; type is kept as text, not a number.
             */
            private int status;
            private String type;
            private String cause;

            public String getClassName() {
                return className == null ? "" : className;
            }

            public String getUser() {
                return user == null ? "" : user;
            }

            public int getStatus() {
                return status;
            }

            public String getType() {
                return type == null ? "" : type;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }
        }

        public static class CourseListBean {
            /**
             * Each lesson row is all text, and any missing field reads as an empty string rather
             * than null.
             */
            private String time;
            private String courseTimeName;
            private String courseName;
            private String userName;
            private String classroomName;
            private String image;

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCourseTimeName() {
                return courseTimeName == null ? "" : courseTimeName;
            }

            public String getCourseName() {
                return courseName == null ? "" : courseName;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getClassroomName() {
                return classroomName == null ? "" : classroomName;
            }

            public String getImage() {
                return image == null ? "" : image;
            }
        }

        public static class AuditUserDTOListBean {
            /**
             * One approval step: who acted, when, and the remark left; all text, so missing values
             * show as empty strings.
             */
            private String createTime;
            private String avatar;
            private String name;
            private String remark;

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }
        }
    }
}
