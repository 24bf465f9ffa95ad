/*
 * Models one course booking row: id, status, date, and start and end times, plus nested course,
 * classroom and user objects that each expose a name. String getters map null to "" so the text
 * can be shown as is. The nested object getters do not, and return null when the reply omits them.
 */
package com.selrolin.smarttraining.model.makecourse;

/**
 * One course booking row of the make-course lists. The nested course, classroom and webUser objects
 * are read without null checks by the adapter.
 */
public class ResultBean {
    private int id;
    private int status;//1 not ended, 2 ended, 3 revoked
    /**
     * courseDate, startTime and endTime stay as text and are neither parsed nor checked for order
     * here.
     */
    private String courseDate;
    private String startTime;
    private String endTime;
    private CourseBean course;
    private ClassroomBean classroom;
    private WebUserBean webUser;

    /**
     * id is an int and reads 0 when missing.
     */
    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public ClassroomBean getClassroom() {
        return classroom;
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

    public static class ClassroomBean {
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
