/*
 * Holds a detail record made of an integer result, a message and a nested DataBean. DataBean
 * carries one MakeCourseBean with course, place, person and status values, plus a role name and
 * three lists: name-only station entries, name-only teacher entries and AuditUserDto entries. The
 * classes only store values, and no method validates or computes anything. Most string getters
 * turn a stored null into "" and the list getters turn a null list into a new empty ArrayList, so
 * callers can read them without null checks. getMsg, getData and getMakeCourse still return null
 * when nothing was set.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

public class SubscribeCourseDetailDto {

    /**
     * Stays 0 until setResult is called, since int fields default to zero, and no range is checked
     * when it is set.
     */
    private int result;
    /**
     * Unlike the nested string fields, no getter substitutes a value here, so getMsg returns null
     * when no message was set.
     */
    private String msg;
    /**
     * May be null, and getData returns the field unchanged, so callers must check it before
     * reading any nested field.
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

    public static class DataBean {

        private MakeCourseBean makeCourse;
        private String roleName;
        private List<StationListBean> stationList;
        private List<TeacherListBean> teacherList;
        /**
         * The element type comes from this package rather than being nested here like
         * StationListBean and TeacherListBean.
         */
        private List<AuditUserDto> auditUserDTOList;

        public MakeCourseBean getMakeCourse() {
            return makeCourse;
        }

        public void setMakeCourse(MakeCourseBean makeCourse) {
            this.makeCourse = makeCourse;
        }

        /**
         * A null role name reads back as "", so setRoleName(null) followed by getRoleName() gives
         * a string of length 0 rather than null.
         */
        public String getRoleName() {
            if (roleName == null) {
                return "";
            } else {
                return roleName;
            }
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        /**
         * When no list was set, a new empty ArrayList is built on each call and not stored. So
         * getStationList().add(x) on an unset list is lost, and a second call still reports size
         * 0. Once a list is set, that same list object is returned and changes to it show in the
         * DTO.
         */
        public List<StationListBean> getStationList() {
            if (stationList == null){
                return new ArrayList<>();
            }else{
                return stationList;
            }

        }

        /**
         * Stores the given reference as is, and passing null brings back the empty-list fallback
         * on the next read.
         */
        public void setStationList(List<StationListBean> stationList) {
            this.stationList = stationList;
        }

        /**
         * Uses the same fallback as getStationList: a fresh, unsaved empty list when nothing was
         * set, otherwise the stored list itself.
         */
        public List<TeacherListBean> getTeacherList() {
            if (teacherList == null){
                return new ArrayList<>();
            }else{
                return teacherList;
            }
        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Follows the same null-to-empty-list rule, so iterating the result works even if the
         * audit list was never assigned.
         */
        public List<AuditUserDto> getAuditUserDTOList() {
            if(auditUserDTOList==null){
                return new ArrayList<>();
            }else{
                return auditUserDTOList;
            }
        }

        public void setAuditUserDTOList(List<AuditUserDto> auditUserDTOList) {
            this.auditUserDTOList = auditUserDTOList;
        }

        /**
         * Flat holder for one course record. Its thirteen string fields read back as "" when null,
         * and the two int fields courseHourNum and status read back as 0 when never set.
         */
        public static class MakeCourseBean {

            private String floorsName;
            private String areasName;
            private String auditRemark;
            private String avatarUrl;
            private String classesName;
            private String classroomName;
            private int courseHourNum;
            private String courseName;
            private String departmentName;
            private int status;
            /**
             * Kept as text rather than a date type, so no parsing or format check happens here,
             * and an unset value reads as "".
             */
            private String time;
            private String title;
            private String userName;
            private String yearPlanName;
            private String courseClassesName;

            public String getClassesName() {
                if (classesName==null){
                    return "";
                }else{
                    return classesName;
                }
            }

            public void setClassesName(String classesName) {
                this.classesName = classesName;
            }

            public String getAuditRemark() {
                if (auditRemark==null){
                    return "";
                }else{
                    return auditRemark;
                }
            }

            public void setAuditRemark(String auditRemark) {
                this.auditRemark = auditRemark;
            }

            public String getDepartmentName() {
                if (departmentName==null){
                    return "";
                }else{
                    return departmentName;
                }
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            /**
             * Callers testing for a missing URL have to compare against "", because null never
             * comes out of this getter.
             */
            public String getAvatarUrl() {
                if (avatarUrl==null){
                    return "";
                }else{
                    return avatarUrl;
                }
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getYearPlanName() {
                if (yearPlanName==null){
                    return "";
                }else{
                    return yearPlanName;
                }
            }

            public void setYearPlanName(String yearPlanName) {
                this.yearPlanName = yearPlanName;
            }

            public String getFloorsName() {
                if (floorsName==null){
                    return "";
                }else{
                    return floorsName;
                }
            }

            public void setFloorsName(String floorsName) {
                this.floorsName = floorsName;
            }

            public String getUserName() {
                if (userName==null){
                    return "";
                }else{
                    return userName;
                }
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTitle() {
                if (title==null){
                    return "";
                }else{
                    return title;
                }
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCourseClassesName() {
                if (courseClassesName==null){
                    return "";
                }else{
                    return courseClassesName;
                }
            }

            public void setCourseClassesName(String courseClassesName) {
                this.courseClassesName = courseClassesName;
            }

            public String getCourseName() {
                if (courseName==null){
                    return "";
                }else{
                    return courseName;
                }
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            /**
             * No fallback is needed for an int, since an unset hour count is already 0.
             */
            public int getCourseHourNum() {
                return courseHourNum;
            }

            public void setCourseHourNum(int courseHourNum) {
                this.courseHourNum = courseHourNum;
            }

            public String getClassroomName() {
                if (classroomName==null){
                    return "";
                }else{
                    return classroomName;
                }
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public String getAreasName() {
                if (areasName==null){
                    return "";
                }else{
                    return areasName;
                }
            }

            public void setAreasName(String areasName) {
                this.areasName = areasName;
            }

            public String getTime() {
                if (time==null){
                    return "";
                }else{
                    return time;
                }
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * A bare int with no mapping to named states here; 0 comes back both when 0 was set
             * and when nothing was set.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * A name-only entry that shares its shape, but not its type, with TeacherListBean and with
         * the same-named class in TeacherLessionDetailDto. A list of one cannot be passed where a
         * list of another is expected.
         */
        public static class StationListBean {

            private String name;

            public String getName() {
                if (name==null){
                    return "";
                }else{
                    return name;
                }
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Read through getTeacherList, which never yields a null list, although a stored list may
         * still contain null elements.
         */
        public static class TeacherListBean {

            private String name;

            public String getName() {
                if (name==null){
                    return "";
                }else{
                    return name;
                }
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
