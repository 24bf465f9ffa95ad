/*
 * One attendance row as read from a paged list. Text getters turn null into "", and status stays
 * at 0 when it is absent; the class has no setters.
 */
package com.selrolin.smarttraining.model;

/**
 * One attendance row of ExamineAttendanceDto and TeacherAttendanceDto (page.result).
 */
public class AttendanceDto {
    private String avatarUrl;
    private String studentName;
    private String teacherName;
    private String courseName;
    private String startTime;
    private String endTime;
    /**
     * The sign-in and sign-out times are text here, while ClassAttendDto keeps them as long
     * values.
     */
    private String topSginTime; // 签到时间
    private String downSginTime; // 签退时间
    /**
     * status has no default other than Java's 0.
     */
    private int status;

    public String getAvatarUrl() {
        return avatarUrl == null ? "" : avatarUrl;
    }

    public String getStudentName() {
        return studentName == null ? "" : studentName;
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

    public String getTopSginTime() {
        return topSginTime == null ? "" : topSginTime;
    }

    public String getDownSginTime() {
        return downSginTime == null ? "" : downSginTime;
    }

    public int getStatus() {
        return status;
    }
}
