/*
 * Holds the parsed reply for one student's attendance at one lesson. The result and msg fields
 * carry the call's outcome, and DataBean carries the lesson, the people and the sign-in and
 * sign-out details. Only the outer class has setters; DataBean has getters alone. Its getters turn
 * a missing text field into an empty string, so screens can show it without null checks, while
 * missing numbers stay at Java's default of 0.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of studentCheck/checkDetail: one student's attendance for one lesson.
 */
public class AttendanceDetailDto {
    private int result;
    private String msg;
    /**
     * getData adds no default, so this can be null; check it before reading any DataBean field.
     */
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

    /**
     * Nothing in this code assigns these fields: there are no setters and no constructor
     * arguments.
     */
    public static class DataBean {
        private String avatarUrl;
        private String className;
        private String studentName;
        private String courseName;
        private String teacherName;
        private String assistTeacher;
        private String areaName;
        private String startTime;
        private String endTime;
        private int status; // 5: 只显示状态
        private int checkAll; // 1: 全部签到
        /**
         * Sign-in (top) and sign-out (down) each use three parallel fields: the code, an int check
         * flag and the time as text.
         */
        private String topSignCode;
        private int isTopCheck;
        private String topSignCodeTime;
        private String downSignCode;
        private int isDownCheck;
        private String downSignCodeTime;

        public String getAvatarUrl() {
            // Each String getter maps null to "", so callers get "" for an absent avatar URL, not
            // null.
            return avatarUrl == null ? "" : avatarUrl;
        }

        public String getClassName() {
            return className == null ? "" : className;
        }

        public String getStudentName() {
            return studentName == null ? "" : studentName;
        }

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public String getTeacherName() {
            return teacherName == null ? "" : teacherName;
        }

        public String getAssistTeacher() {
            return assistTeacher == null ? "" : assistTeacher;
        }

        public String getAreaName() {
            return areaName == null ? "" : areaName;
        }

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        /**
         * An absent status reads as 0, the same as a 0 that was sent, so the two cannot be told
         * apart.
         */
        public int getStatus() {
            return status;
        }

        public int getCheckAll() {
            return checkAll;
        }

        public String getTopSignCode() {
            return topSignCode == null ? "" : topSignCode;
        }

        public int getIsTopCheck() {
            return isTopCheck;
        }

        public String getTopSignCodeTime() {
            return topSignCodeTime == null ? "" : topSignCodeTime;
        }

        public String getDownSignCode() {
            return downSignCode == null ? "" : downSignCode;
        }

        public int getIsDownCheck() {
            return isDownCheck;
        }

        public String getDownSignCodeTime() {
            return downSignCodeTime == null ? "" : downSignCodeTime;
        }
    }
}
