/*
 * Carries a check-detail reply: result and msg on the outer class, and a flat DataBean of 26
 * fields covering course, class, classroom, standard, inspection and review values. Apart from
 * getStatus, every DataBean getter returns a String and gives "" for null, so a view can show any
 * field without checks.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of standard/manage/detail: one 5S check with its inspection and review.
 */
public class ReviewDetailsDto {
    /**
     * The outer accessors do no null substitution; getData returns null until setData is called or
     * the field is otherwise filled.
     */
    private int result;
    private String msg;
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
     * DataBean has only getters, so nothing here assigns its fields; they keep their defaults
     * unless filled from outside.
     */
    public static class DataBean {
        /**
         * status is the only int field, and it reads 0 when unset.
         */
        private int status;
        private String implementObj;
        private String course;
        private String classes;
        private String teacher;
        private String time;
        private String classroom;
        private String classroomName;
        private String classroomTeacher;
        private String station;
        private String operation;
        private String standardContent;
        /**
         * standardImges and imges are single strings rather than lists, so a value holding several
         * images arrives as one string whose format is not parsed here.
         */
        private String standardImges;
        /**
         * ready, normal, cases and tidiness are plain strings, so any numeric comparison must
         * parse them first; an absent value reads "".
         */
        private String ready;
        private String normal;
        private String cases;
        private String tidiness;
        private String imges;
        private String content;
        private String inspectTime;
        /**
         * implementReady through implementContent share their names with the fields of
         * ReviewDoOnePost, but here they are strings. A missing review therefore reads as "" for
         * each of them rather than 0.
         */
        private String implementReady;
        private String implementNormal;
        private String implementCase;
        private String implementTidiness;
        /**
         * implementStatus is a string here, while ReviewDoOnePost sends it as an int, so a
         * comparison must either parse it or compare text.
         */
        private String implementStatus;
        private String implementContent;

        public int getStatus() {
            return status;
        }

        public String getImplementObj() {
            return implementObj == null ? "" : implementObj;
        }

        public String getCourse() {
            return course == null ? "" : course;
        }

        public String getClasses() {
            return classes == null ? "" : classes;
        }

        public String getTeacher() {
            return teacher == null ? "" : teacher;
        }

        public String getTime() {
            return time == null ? "" : time;
        }

        public String getClassroom() {
            return classroom == null ? "" : classroom;
        }

        public String getClassroomName() {
            return classroomName == null ? "" : classroomName;
        }

        public String getClassroomTeacher() {
            return classroomTeacher == null ? "" : classroomTeacher;
        }

        public String getStation() {
            return station == null ? "" : station;
        }

        public String getOperation() {
            return operation == null ? "" : operation;
        }

        public String getStandardContent() {
            return standardContent == null ? "" : standardContent;
        }

        public String getStandardImges() {
            return standardImges == null ? "" : standardImges;
        }

        public String getReady() {
            return ready == null ? "" : ready;
        }

        public String getNormal() {
            return normal == null ? "" : normal;
        }

        public String getCases() {
            return cases == null ? "" : cases;
        }

        public String getTidiness() {
            return tidiness == null ? "" : tidiness;
        }

        public String getImges() {
            return imges == null ? "" : imges;
        }

        public String getContent() {
            return content == null ? "" : content;
        }

        public String getInspectTime() {
            return inspectTime == null ? "" : inspectTime;
        }

        public String getImplementReady() {
            return implementReady == null ? "" : implementReady;
        }

        public String getImplementNormal() {
            return implementNormal == null ? "" : implementNormal;
        }

        public String getImplementCase() {
            return implementCase == null ? "" : implementCase;
        }

        public String getImplementTidiness() {
            return implementTidiness == null ? "" : implementTidiness;
        }

        public String getImplementStatus() {
            return implementStatus == null ? "" : implementStatus;
        }

        public String getImplementContent() {
            return implementContent == null ? "" : implementContent;
        }
    }
}
