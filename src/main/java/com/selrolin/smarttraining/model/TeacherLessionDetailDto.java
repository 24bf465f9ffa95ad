/*
 * Holds a detail record of an integer result, a message and a nested DataBean for one arranged
 * course. DataBean gathers an ArrangeCourseBean with course, place, person, two int ids and status
 * values. It also holds a MeCourseCheckDTOBean with top and down sign codes, their times and check
 * flags. The rest is several int status and flag fields, a role name, two plain strings, and two
 * lists of name-only station and teacher entries. Only storage happens here; nothing is validated
 * or computed. Most string getters turn null into "" and the list getters turn a null list into a
 * new empty ArrayList. getMsg, getData, getArrangeCourse, getMeCourseCheckDTO and getCeaseCause
 * can still return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

public class TeacherLessionDetailDto {

    /**
     * Defaults to 0 until set, with no range check.
     */
    private int result;
    /**
     * getMsg returns this unchanged, so it is null when never set.
     */
    private String msg;
    /**
     * Returned as stored, so check getData for null before reading deeper.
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
     * Fields are independent, and setting one never changes another. The only defaults are 0 for
     * ints, "" for guarded strings and a fresh empty list for unset lists.
     */
    public static class DataBean {

        /**
         * Like the status fields that follow, a plain int with no named meaning in this class; it
         * reads as 0 when never set.
         */
        private int type;
        private int downCodeStatus;
        private int topCodeStatus;
        private ArrangeCourseBean arrangeCourse;
        private List<StationListBean> stationList;
        private List<TeacherListBean> teacherList;
        private String roleName;
        private int timeStatus;
        /**
         * May be null, because getMeCourseCheckDTO has no fallback, unlike the string getters.
         */
        private MeCourseCheckDTOBean meCourseCheckDTO;
        /**
         * An integer flag rather than a boolean, so any int value can be stored and read back.
         */
        private int isCode;
        /**
         * Held as one String rather than a collection. Whatever structure it carries is not parsed
         * here, and null reads back as "".
         */
        private String longList;
        /**
         * Handled the same way as longList: a plain string with a "" fallback.
         */
        private String longList2;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns "" instead of null, so getLongList().isEmpty() is true both for an unset value
         * and for an explicit empty string. The two cases cannot be told apart through this
         * getter.
         */
        public String getLongList() {
            if (longList==null){
                return "";
            }else{
                return longList;
            }
        }

        public void setLongList(String longList) {
            this.longList = longList;
        }

        public String getLongList2() {
            if (longList2==null){
                return "";
            }else{
                return longList2;
            }
        }

        public void setLongList2(String longList2) {
            this.longList2 = longList2;
        }

        /**
         * Stored independently of downCodeStatus, and nothing here keeps the two consistent.
         */
        public int getTopCodeStatus() {
            return topCodeStatus;
        }

        public void setTopCodeStatus(int topCodeStatus) {
            this.topCodeStatus = topCodeStatus;
        }

        public int getIsCode() {
            return isCode;
        }

        public void setIsCode(int isCode) {
            this.isCode = isCode;
        }

        /**
         * Returns the stored object or null; no empty bean is created when it is absent.
         */
        public MeCourseCheckDTOBean getMeCourseCheckDTO() {
            return meCourseCheckDTO;
        }

        public void setMeCourseCheckDTO(MeCourseCheckDTOBean meCourseCheckDTO) {
            this.meCourseCheckDTO = meCourseCheckDTO;
        }

        /**
         * A null role name comes back as "", so comparisons against it do not need a null check.
         */
        public String getRoleName() {
            if (roleName==null){
                return "";
            }else{
                return roleName;
            }
        }

        public void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public int getDownCodeStatus() {
            return downCodeStatus;
        }

        public void setDownCodeStatus(int downCodeStatus) {
            this.downCodeStatus = downCodeStatus;
        }

        /**
         * Returns null when unset, so getArrangeCourse().getTitle() throws NullPointerException if
         * no arrangeCourse was set.
         */
        public ArrangeCourseBean getArrangeCourse() {
            return arrangeCourse;
        }

        public void setArrangeCourse(ArrangeCourseBean arrangeCourse) {
            this.arrangeCourse = arrangeCourse;
        }


        public int getTimeStatus() {
            return timeStatus;
        }

        public void setTimeStatus(int timeStatus) {
            this.timeStatus = timeStatus;
        }

        /**
         * While the field is null, builds a fresh empty ArrayList on each call and does not keep
         * it, so items added to that result are lost. After setStationList with a real list, the
         * same list is returned and edits reach the DTO.
         */
        public List<StationListBean> getStationList() {
            if (stationList==null){
                return new ArrayList<>();
            }else{
                return stationList;
            }

        }

        public void setStationList(List<StationListBean> stationList) {
            this.stationList = stationList;
        }

        /**
         * Follows the same rule as getStationList, applied to the teacher list.
         */
        public List<TeacherListBean> getTeacherList() {
            if (teacherList==null){
                return new ArrayList<>();
            }else{
                return teacherList;
            }

        }

        public void setTeacherList(List<TeacherListBean> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Course record with twelve string fields and six int fields. Every string getter except
         * getCeaseCause turns null into "".
         */
        public static class ArrangeCourseBean {

            private String areasName;
            private String avatarUrl;
            private String ceaseCause;
            private String classesName;
            private String classroomName;
            private String courseClassesName;
            private int courseHourNum;
            private String courseName;
            private String departmentName;
            private int isUpdate;
            private int status;
            private String time;
            private String title;
            private String userName;
            private String yearPlanName;
            /**
             * implement and the two ids below are ints, so an unset id reads as 0 and cannot be
             * told apart from an id of 0.
             */
            private int implement;
            private int electricBoxId;
            private int accessControlId;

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

            public int getImplement() {
                return implement;
            }

            public void setImplement(int implement) {
                this.implement = implement;
            }

            public int getElectricBoxId() {
                return electricBoxId;
            }

            public void setElectricBoxId(int electricBoxId) {
                this.electricBoxId = electricBoxId;
            }

            public int getAccessControlId() {
                return accessControlId;
            }

            public void setAccessControlId(int accessControlId) {
                this.accessControlId = accessControlId;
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
             * The only string getter in this class without a "" fallback. It returns null when no
             * cause was set, so callers must check before calling methods on the result.
             */
            public String getCeaseCause() {
                return ceaseCause;
            }

            public void setCeaseCause(String ceaseCause) {
                this.ceaseCause = ceaseCause;
            }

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
             * An int flag whose values this class gives no meaning; it returns 0 when unset.
             */
            public int getIsUpdate() {
                return isUpdate;
            }

            public void setIsUpdate(int isUpdate) {
                this.isUpdate = isUpdate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as the other name-only beans but a distinct type, so a StationListBean list
         * from SubscribeCourseDetailDto cannot be passed to setStationList here.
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

        /**
         * Sign-code data in two halves, top and down. Each half has a code string and a time
         * string that read as "" when null, plus an int check flag that reads 0 when unset; status
         * is a further int.
         */
        public static class MeCourseCheckDTOBean {
            private String topSignCode;
            private String topSignCodeTime;
            private String downSignCode;
            private String downSignCodeTime;
            private int topIsCheck;
            private int downIsCheck;
            private int status;

            /**
             * An empty result means either no code was set or an empty code was stored, since both
             * give getTopSignCode().length() == 0.
             */
            public String getTopSignCode() {
                if (topSignCode==null){
                    return "";
                }else{
                    return topSignCode;
                }
            }

            public void setTopSignCode(String topSignCode) {
                this.topSignCode = topSignCode;
            }

            /**
             * The time stays as text, and no parsing or ordering against downSignCodeTime happens
             * in this class.
             */
            public String getTopSignCodeTime() {
                if (topSignCodeTime==null){
                    return "";
                }else{
                    return topSignCodeTime;
                }
            }

            public void setTopSignCodeTime(String topSignCodeTime) {
                this.topSignCodeTime = topSignCodeTime;
            }

            public String getDownSignCode() {
                if (downSignCode==null){
                    return "";
                }else{
                    return downSignCode;
                }
            }

            public void setDownSignCode(String downSignCode) {
                this.downSignCode = downSignCode;
            }

            public String getDownSignCodeTime() {
                if (downSignCodeTime==null){
                    return "";
                }else{
                    return downSignCodeTime;
                }
            }

            public void setDownSignCodeTime(String downSignCodeTime) {
                this.downSignCodeTime = downSignCodeTime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Stored as an int rather than a boolean, so values other than 0 and 1 pass through
             * unchanged.
             */
            public int getTopIsCheck() {
                return topIsCheck;
            }

            public void setTopIsCheck(int topIsCheck) {
                this.topIsCheck = topIsCheck;
            }

            public int getDownIsCheck() {
                return downIsCheck;
            }

            public void setDownIsCheck(int downIsCheck) {
                this.downIsCheck = downIsCheck;
            }
        }
    }
}
