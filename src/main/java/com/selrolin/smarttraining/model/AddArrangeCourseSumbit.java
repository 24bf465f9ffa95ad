/*
 * Write-only request model: the forms fill it through setters, and with no getters its values are
 * read only by toString or by reflection. Every value is a String, ids and the hour count
 * included, and unset fields stay null.
 */
package com.selrolin.smarttraining.model;

/**
 * Body of course/arrangeCourse/addArrangeCourse and course/makeCourse/addMakeCourse: the new lesson
 * as the arranging and booking forms fill it in. Ids travel as text.
 */
public class AddArrangeCourseSumbit {
    private String yearPlanId;
    private String courseId;
    private String courseClassesId;
    private String departmentId;
    private String webUserId; // 教师
    private String assistantId; // 助教
    private String areasId; // 培训地点
    private String stationId; // 工位
    /**
     * Date text is stored in whatever format the form passes; nothing here parses it.
     */
    private String courseDate;
    private String courseTimeId; // 固定时段 (timeType 1)
    private String startTime; // 自定义时段
    private String endTime;
    /**
     * Kept as text like every field here; no check ties it to courseTimeId or to startTime and
     * endTime.
     */
    private String timeType;
    private String courseHourNum;

    /**
     * Setters only store the value and none validates or trims, so an empty string stays empty,
     * not null.
     */
    public void setYearPlanId(String yearPlanId) {
        this.yearPlanId = yearPlanId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseClassesId(String courseClassesId) {
        this.courseClassesId = courseClassesId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setWebUserId(String webUserId) {
        this.webUserId = webUserId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public void setAreasId(String areasId) {
        this.areasId = areasId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    public void setCourseTimeId(String courseTimeId) {
        this.courseTimeId = courseTimeId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public void setCourseHourNum(String courseHourNum) {
        this.courseHourNum = courseHourNum;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order, each quoted; an unset field prints as
        // 'null', e.g. courseId='null'. String concatenation turns null into "null", so this never
        // throws on empty fields.
        return "AddArrangeCourseSumbit{" +
                "yearPlanId='" + yearPlanId + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseClassesId='" + courseClassesId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", webUserId='" + webUserId + '\'' +
                ", assistantId='" + assistantId + '\'' +
                ", areasId='" + areasId + '\'' +
                ", stationId='" + stationId + '\'' +
                ", courseDate='" + courseDate + '\'' +
                ", courseTimeId='" + courseTimeId + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", timeType='" + timeType + '\'' +
                ", courseHourNum='" + courseHourNum + '\'' +
                '}';
    }
}
