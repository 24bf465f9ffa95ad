package com.selrolin.smarttraining.model;

/**
 * Body of course/vacates/addVacates: a leave application for the chosen lessons.
 */
public class LeaveApplyPost {
    private String courseIds; // lesson ids, comma-separated
    private String type; // 请假类型, "1".."n"
    private String cause;

    /**
     * The getters never return null, so an unset field reads as "".
     */
    public String getCourseIds() {
        return courseIds == null ? "" : courseIds;
    }

    /**
     * Lessons 3 and 7 are set as "3,7".
     */
    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCause() {
        return cause == null ? "" : cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }
}
