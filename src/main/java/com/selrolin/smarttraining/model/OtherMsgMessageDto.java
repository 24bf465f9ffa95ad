/*
 * Holds a parsed page of messages for one category; unlike the other page replies, data itself
 * holds the isHasNext flag and the result list. Each row is a wide record whose ids and texts are
 * named after many kinds of message, and any it lacks stays 0 or empty. Text getters give an empty
 * string for null and the list getters give an empty list. Each row also lists its buttons by
 * permission text.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of message/otherMsg: one page of the messages of one category (no "page" level here).
 */
public class OtherMsgMessageDto {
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
        /**
         * The field name itself starts with is, which is why the getter reads isIsHasNext; it is
         * false when absent.
         */
        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            // A null list gives a new empty list on each call that is not kept, so additions to it
            // are lost.
            return result == null ? new ArrayList<>() : result;
        }

        public static class ResultBean {
            /**
             * type and title are text; any field below that the reply leaves out reads as an empty
             * string or 0.
             */
            private String type;
            private String title;
            private String createTimeStr;
            private int isSee; // 1: seen; set on screen when the row is tapped
            /**
             * isAudit, isOff and attendanceType are int flags that read as 0 when absent.
             */
            private int isAudit;
            private int isOff;
            private int attendanceType;
            /**
             * Each of these ids is named after a different kind of record; all are plain ints, so
             * an id the reply leaves out reads as 0, the same as a sent 0.
             */
            private int makeCourseId;
            private int arrangeCourseId;
            private int standardManageId;
            private int checksId;
            private int transferId;
            private int maintainId;
            private int assetsId;
            private int scrapId;
            private int borrowsId;
            private int consumeApplyId;
            private int consumePurchaseId;
            private int supplierId;
            private int openTheDoorId;
            private int applyUserId;
            private int vacatesId;
            /**
             * Lesson, place and teacher texts; the former fields sit beside others such as
             * updateCourseTime and agentTeacher, and any missing text reads as an empty string.
             */
            private String courseName;
            private String areasName;
            private String courseTime;
            private String makeAreasName;
            private String formerAreasName;
            private String formerCourseTime;
            private String updateCourseTime;
            private String formerTeacher;
            private String agentTeacher;
            private String classesName;
            private String teacherName;
            private String assistTeacher;
            private String station;
            private String cause;
            private String time;
            private String checkName;
            private String userName;
            /**
             * sumCount is the only count in the row and reads as 0 when absent.
             */
            private int sumCount;
            /**
             * Asset, contact and device texts; like the rest, each reads as an empty string when
             * missing.
             */
            private String assetsName;
            private String code;
            private String phone;
            private String returnTime;
            private String conusemeName;
            private String linkName;
            private String accessControlName;
            private String electricBoxName;
            /**
             * Buttons for this row, each given only as permission text.
             */
            private List<ModuleButtonListBean> moduleButtonList;

            public String getType() {
                return type == null ? "" : type;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getCreateTimeStr() {
                return createTimeStr == null ? "" : createTimeStr;
            }

            public void setIsSee(int isSee) {
                this.isSee = isSee;
            }

            public int getIsAudit() {
                return isAudit;
            }

            public int getIsOff() {
                return isOff;
            }

            public int getAttendanceType() {
                return attendanceType;
            }

            public int getMakeCourseId() {
                return makeCourseId;
            }

            public int getArrangeCourseId() {
                return arrangeCourseId;
            }

            public int getStandardManageId() {
                return standardManageId;
            }

            public int getChecksId() {
                return checksId;
            }

            public int getTransferId() {
                return transferId;
            }

            public int getMaintainId() {
                return maintainId;
            }

            public int getAssetsId() {
                return assetsId;
            }

            public int getScrapId() {
                return scrapId;
            }

            public int getBorrowsId() {
                return borrowsId;
            }

            public int getConsumeApplyId() {
                return consumeApplyId;
            }

            public int getConsumePurchaseId() {
                return consumePurchaseId;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public int getOpenTheDoorId() {
                return openTheDoorId;
            }

            public int getApplyUserId() {
                return applyUserId;
            }

            public int getVacatesId() {
                return vacatesId;
            }

            public String getCourseName() {
                return courseName == null ? "" : courseName;
            }

            public String getAreasName() {
                return areasName == null ? "" : areasName;
            }

            public String getCourseTime() {
                return courseTime == null ? "" : courseTime;
            }

            public String getMakeAreasName() {
                return makeAreasName == null ? "" : makeAreasName;
            }

            public String getFormerAreasName() {
                return formerAreasName == null ? "" : formerAreasName;
            }

            public String getFormerCourseTime() {
                return formerCourseTime == null ? "" : formerCourseTime;
            }

            public String getUpdateCourseTime() {
                return updateCourseTime == null ? "" : updateCourseTime;
            }

            public String getFormerTeacher() {
                return formerTeacher == null ? "" : formerTeacher;
            }

            public String getAgentTeacher() {
                return agentTeacher == null ? "" : agentTeacher;
            }

            public String getClassesName() {
                return classesName == null ? "" : classesName;
            }

            public String getTeacherName() {
                return teacherName == null ? "" : teacherName;
            }

            public String getAssistTeacher() {
                return assistTeacher == null ? "" : assistTeacher;
            }

            public String getStation() {
                return station == null ? "" : station;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCheckName() {
                return checkName == null ? "" : checkName;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public int getSumCount() {
                return sumCount;
            }

            public String getAssetsName() {
                return assetsName == null ? "" : assetsName;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getPhone() {
                return phone == null ? "" : phone;
            }

            public String getReturnTime() {
                return returnTime == null ? "" : returnTime;
            }

            public String getConusemeName() {
                return conusemeName == null ? "" : conusemeName;
            }

            public String getLinkName() {
                return linkName == null ? "" : linkName;
            }

            public String getAccessControlName() {
                return accessControlName == null ? "" : accessControlName;
            }

            public String getElectricBoxName() {
                return electricBoxName == null ? "" : electricBoxName;
            }

            public List<ModuleButtonListBean> getModuleButtonList() {
                // A null button list gives a new empty list on each call, not stored, so a row
                // without buttons shows none.
                return moduleButtonList == null ? new ArrayList<>() : moduleButtonList;
            }

            /**
             * One button, carried only as permission text; an absent value reads as an empty
             * string.
             */
            public static class ModuleButtonListBean {
                private String permission;

                public String getPermission() {
                    return permission == null ? "" : permission;
                }
            }
        }
    }
}
