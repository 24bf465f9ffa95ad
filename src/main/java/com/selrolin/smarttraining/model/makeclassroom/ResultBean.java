/*
 * Models one classroom booking row in two shapes at once: flat name, time and image fields, and
 * nested course, classroom and user objects. Every String getter, here and in the nested beans,
 * returns "" for null, so whichever shape a reply used, the other shape's text reads empty rather
 * than null. The nested object getters return their fields as stored, so they may be null and must
 * be checked before their names are read.
 */
package com.selrolin.smarttraining.model.makeclassroom;

/**
 * One classroom booking row. A TEACHINGADMIN reads the flat fields (courseName, classroomName,
 * userName, time, image); other roles read the nested course, classroom and webUser objects.
 */
public class ResultBean {
    private int id;
    private int status;
    /**
     * status and auditStatus are separate ints; both read 0 when absent, so a 0 cannot be told
     * apart from a missing value.
     */
    private int auditStatus;
    private String courseName;
    private String classroomName;
    private String userName;
    private String time;
    private String image;
    private String courseDate;
    private String startTime;
    private String endTime;
    private CourseBean course;
    private ClassroomBean classroom;
    private WebUserBean webUser;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getCourseName() {
        return courseName == null ? "" : courseName;
    }

    public String getClassroomName() {
        return classroomName == null ? "" : classroomName;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getImage() {
        return image == null ? "" : image;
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
