/*
 * Holds one teacher change read from the reply: the slot as date and time strings, the former
 * teacher as a plain name, and nested beans for the course and the auditing teacher. String
 * getters map null to "", while getCourse and getAuditTeacher pass their beans through and may
 * return null. There are no setters.
 */
package com.selrolin.smarttraining.model.alterteacher;

/**
 * One teacher change row: the course slot, the former teacher and the auditing teacher. auditStatus
 * or teacherStatus drives the badge, depending on the list.
 */
public class ResultBean {
    private int id;
    /**
     * Both status ints read as 0 when the reply leaves them out.
     */
    private int auditStatus;
    private int teacherStatus;
    private String courseDate;
    private String startTime;
    private String endTime;
    /**
     * A bare name string, not a bean with an avatar like auditTeacher.
     */
    private String formerCourseTeacher;
    private CourseBean course;
    private AuditTeacherBean auditTeacher;

    public int getId() {
        return id;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public String getCourseDate() {
        return courseDate == null ? "" : courseDate;
    }

    public String getStartTime() {
        return startTime == null ? "" : startTime;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }

    public String getFormerCourseTeacher() {
        return formerCourseTeacher == null ? "" : formerCourseTeacher;
    }

    public CourseBean getCourse() {
        return course;
    }

    public AuditTeacherBean getAuditTeacher() {
        return auditTeacher;
    }

    public static class CourseBean {
        private String name;

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class AuditTeacherBean {
        private String name;
        private String avatarUrl;

        public String getName() {
            return name == null ? "" : name;
        }

        public String getAvatarUrl() {
            return avatarUrl == null ? "" : avatarUrl;
        }
    }
}
