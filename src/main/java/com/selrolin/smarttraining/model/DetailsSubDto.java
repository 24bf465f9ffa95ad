/*
 * Models the detail reply for one teacher change: data pairs an arrangement record with the list
 * of users who approve it. The record gives the new and former teachers next to the course, class,
 * place, period and cause, plus status, audit status and button codes. String getters map null to
 * an empty string and int fields read as zero when missing, while getData and getArrangeDetailDTO
 * may still be null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of alterTeacher/teacherDetails: one teacher change and its approvers.
 */
public class DetailsSubDto {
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

    public static class DataBean {
        private ArrangeDetailDTOBean arrangeDetailDTO;
        /**
         * The same approver row type also appears in DetailsTrainingDto and DetailsUpdateTimeDto.
         */
        private List<AuditUserDto> auditUser;

        public ArrangeDetailDTOBean getArrangeDetailDTO() {
            // Not null-guarded: returns null when the reply lacks the record, so check it before
            // calling the getters below.
            return arrangeDetailDTO;
        }

        public List<AuditUserDto> getAuditUser() {
            // Returns a new empty list for a missing approver list; adding to it does not change
            // this bean.
            return auditUser == null ? new ArrayList<>() : auditUser;
        }

        public static class ArrangeDetailDTOBean {
            private int status;
            private int isButton; // 1: 显示审核按钮
            /**
             * auditStatus is read separately from status; this class gives no mapping for either
             * code, so a missing value simply reads as 0.
             */
            private int auditStatus;
            private String yearPlanName;
            private String courseName;
            private String teacherName;
            private String assistantName;
            private String formerTeacehr; // 原主讲老师
            private String formerAssistTeacher;
            private String courseClassesName;
            private String areasName;
            private String stationName;
            /**
             * Start and end are kept as raw strings; courseHourNum is a separate count and is not
             * worked out from them here.
             */
            private String startDateTime;
            private String endDateTime;
            private int courseHourNum;
            private String cause;

            public int getStatus() {
                return status;
            }

            public int getIsButton() {
                return isButton;
            }

            public int getAuditStatus() {
                return auditStatus;
            }

            public String getYearPlanName() {
                return yearPlanName == null ? "" : yearPlanName;
            }

            public String getCourseName() {
                return courseName == null ? "" : courseName;
            }

            public String getTeacherName() {
                return teacherName == null ? "" : teacherName;
            }

            public String getAssistantName() {
                return assistantName == null ? "" : assistantName;
            }

            /**
             * Keeps the field's spelling, so code calling this getter must use the same name.
             */
            public String getFormerTeacehr() {
                return formerTeacehr == null ? "" : formerTeacehr;
            }

            public String getFormerAssistTeacher() {
                return formerAssistTeacher == null ? "" : formerAssistTeacher;
            }

            public String getCourseClassesName() {
                return courseClassesName == null ? "" : courseClassesName;
            }

            public String getAreasName() {
                return areasName == null ? "" : areasName;
            }

            public String getStationName() {
                return stationName == null ? "" : stationName;
            }

            public String getStartDateTime() {
                return startDateTime == null ? "" : startDateTime;
            }

            public String getEndDateTime() {
                return endDateTime == null ? "" : endDateTime;
            }

            public int getCourseHourNum() {
                return courseHourNum;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }
        }
    }
}
