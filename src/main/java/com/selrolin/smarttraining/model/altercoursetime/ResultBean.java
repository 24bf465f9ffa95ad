/*
 * Holds one course-time change as read from the reply: the id and status as ints, the creation
 * time as a long, the former and requested dates and times as strings, and the nested course and
 * applicant. String getters turn null into "", but getCourse and getWebUser return their beans
 * unchanged and so may return null. There are no setters, so rows cannot be changed after they are
 * built.
 */
package com.selrolin.smarttraining.model.altercoursetime;

/**
 * One course-time change row: the applicant, the course, the former slot and the new slot.
 * createTime is a millisecond timestamp.
 */
public class ResultBean {
    private int id;
    private int timeStatus;//1 pending, 2 passed, 3 revoked
    private long createTime;
    /**
     * These three hold the slot before the change; courseDate, startTime and endTime below hold
     * the slot after it.
     */
    private String formerDate;
    private String formerStartTime;
    private String formerEndTime;
    private String courseDate;
    private String startTime;
    private String endTime;
    private CourseBean course;
    private WebUserBean webUser;

    public int getId() {
        return id;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    /**
     * Returned raw in milliseconds; a missing value reads as 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getFormerDate() {
        return formerDate == null ? "" : formerDate;
    }

    public String getFormerStartTime() {
        return formerStartTime == null ? "" : formerStartTime;
    }

    public String getFormerEndTime() {
        return formerEndTime == null ? "" : formerEndTime;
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

    public CourseBean getCourse() {
        return course;
    }

    public WebUserBean getWebUser() {
        return webUser;
    }

    public static class CourseBean {
        private String name;

        public String getName() {
            return name == null ? "" : name;
        }
    }

    public static class WebUserBean {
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
