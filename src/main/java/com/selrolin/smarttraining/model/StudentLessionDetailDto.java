/*
 * Wraps one course detail in a response envelope with an int result, a message and a data part.
 * The data part holds an int isCode plus two nested records: one describes the course, the other
 * holds paired top and down sign-code fields. All types are plain beans with default constructors
 * and getter/setter pairs. Every nested String getter returns an empty string for null, but
 * getMsg, getData, getMeCourseInfoDTO and getMeCourseCheckDTO return stored values unchanged, so
 * each level must be checked for null before reading deeper.
 */
package com.selrolin.smarttraining.model;

/**
 * Description: 学生课程详情
 */
public class StudentLessionDetailDto {

    /**
     * No null mapping here, unlike the nested beans.
     */
    private String msg;

    /**
     * Null until setData is called.
     */
    private DataBean data;
    /**
     * Reads 0 when never set.
     */
    private int result;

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
        /**
         * Stored and returned as given; 0 by default.
         */
        private int isCode;

        /**
         * The getter returns null if this record is absent.
         */
        private MeCourseInfoDTOBean meCourseInfoDTO;

        /**
         * Sign record with parallel top and down fields; its getter returns null if absent.
         */
        private MeCourseCheckDTOBean meCourseCheckDTO;

        public int getIsCode() {
            return isCode;
        }

        public void setIsCode(int isCode) {
            this.isCode = isCode;
        }

        public MeCourseInfoDTOBean getMeCourseInfoDTO() {
            return meCourseInfoDTO;
        }

        public void setMeCourseInfoDTO(MeCourseInfoDTOBean meCourseInfoDTO) {
            this.meCourseInfoDTO = meCourseInfoDTO;
        }

        public MeCourseCheckDTOBean getMeCourseCheckDTO() {
            return meCourseCheckDTO;
        }

        public void setMeCourseCheckDTO(MeCourseCheckDTOBean meCourseCheckDTO) {
            this.meCourseCheckDTO = meCourseCheckDTO;
        }

        /**
         * Course details: implement and status are ints that default to 0, and the thirteen other
         * fields are strings whose getters replace null with an empty string.
         */
        public static class MeCourseInfoDTOBean {
            private int implement;
            private String classroomName;
            private String teacherName;
            private String avatarUrl;
            private String title;
            private int status;
            /**
             * Start and end times are strings, and nothing here parses or orders them; an empty
             * string from either getter means that value was not stored.
             */
            private String endTime;
            private String areaName;
            private String assistTeacher;
            private String station;
            /**
             * Two sign codes kept on the course side, alongside topSignCode and downSignCode in
             * MeCourseCheckDTOBean; this class never compares them.
             */
            private String teacherTopSignCode;
            private String teacherDownSignCode;
            /**
             * Read through getCeaseCause, which gives an empty string when nothing was stored.
             */
            private String ceaseCause;
            private String startTime;
            private String courseName;

            /**
             * Returned as stored; 0 when absent.
             */
            public int getImplement() {
                return implement;
            }

            public void setImplement(int implement) {
                this.implement = implement;
            }

            public String getClassroomName() {
                return null == classroomName ? "" : classroomName;
            }

            public void setClassroomName(String classroomName) {
                this.classroomName = classroomName;
            }

            public String getTeacherName() {
                return null == teacherName ? "" : teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getAvatarUrl() {
                return null == avatarUrl ? "" : avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public String getTitle() {
                return null == title ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the stored int; no mapping of its values is made here.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getEndTime() {
                return null == endTime ? "" : endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getAreaName() {
                return null == areaName ? "" : areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getAssistTeacher() {
                return null == assistTeacher ? "" : assistTeacher;
            }

            public void setAssistTeacher(String assistTeacher) {
                this.assistTeacher = assistTeacher;
            }

            public String getStation() {
                return null == station ? "" : station;
            }

            public void setStation(String station) {
                this.station = station;
            }

            public String getTeacherTopSignCode() {
                return null == teacherTopSignCode ? "" : teacherTopSignCode;
            }

            public void setTeacherTopSignCode(String teacherTopSignCode) {
                this.teacherTopSignCode = teacherTopSignCode;
            }

            public String getTeacherDownSignCode() {
                return null == teacherDownSignCode ? "" : teacherDownSignCode;
            }

            public void setTeacherDownSignCode(String teacherDownSignCode) {
                this.teacherDownSignCode = teacherDownSignCode;
            }

            public String getCeaseCause() {
                return null == ceaseCause ? "" : ceaseCause;
            }

            public void setCeaseCause(String ceaseCause) {
                this.ceaseCause = ceaseCause;
            }

            public String getStartTime() {
                return null == startTime ? "" : startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getCourseName() {
                return null == courseName ? "" : courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }
        }

        /**
         * Check record: for each of top and down it keeps an int flag, a code string and a time
         * string, plus an overall int status. The two halves are independent, so setting one side
         * never changes the other.
         */
        public static class MeCourseCheckDTOBean {
            /**
             * Int flags default to 0 when absent, so an unset flag reads the same as an explicit
             * 0.
             */
            private int topIsCheck;
            private int downIsCheck;
            private String topSignCode;
            /**
             * Time strings are stored as given and fall back to empty strings in their getters.
             */
            private String topSignCodeTime;
            private String downSignCode;
            private String downSignCodeTime;
            /**
             * Separate from the status in MeCourseInfoDTOBean; the code does not link the two
             * ints.
             */
            private int status;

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

            /**
             * Returns the code or an empty string, so an empty result means either no code was
             * stored or an empty one was.
             */
            public String getTopSignCode() {
                return null == topSignCode ? "" : topSignCode;
            }

            public void setTopSignCode(String topSignCode) {
                this.topSignCode = topSignCode;
            }

            public String getTopSignCodeTime() {
                return null == topSignCodeTime ? "" : topSignCodeTime;
            }

            public void setTopSignCodeTime(String topSignCodeTime) {
                this.topSignCodeTime = topSignCodeTime;
            }

            public String getDownSignCode() {
                return null == downSignCode ? "" : downSignCode;
            }

            public void setDownSignCode(String downSignCode) {
                this.downSignCode = downSignCode;
            }

            public String getDownSignCodeTime() {
                // Same null-to-empty fallback as the top-side time.
                return null == downSignCodeTime ? "" : downSignCodeTime;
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
        }
    }
}
