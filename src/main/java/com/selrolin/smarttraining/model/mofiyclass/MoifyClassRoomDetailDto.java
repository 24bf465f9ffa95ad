/*
 * Holds the decoded reply of a classroom-change look-up: a result code, a message, and a data
 * block with the arranged lesson, the candidate classrooms and the approving users. Only the top
 * level has setters, so the nested beans can only be read. Each nested getter turns a null String
 * into "" and a null list into an empty one. The exceptions are getData() and
 * getArrangeDetailDTO(), which return the field as stored, so callers must still check those two
 * for null.
 */
package com.selrolin.smarttraining.model.mofiyclass;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of meCourse/makeClassroomList: the lesson as arranged, the classrooms it can move to and
 * the approvers.
 */
public class MoifyClassRoomDetailDto {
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
     * Its ArrangeDetailDTOBean has the same fields as the one in ModifyTeacherDetailDto but is a
     * separate class. A value of one type cannot be assigned to the other without copying each
     * field.
     */
    public static class DataBean {
        private ArrangeDetailDTOBean arrangeDetailDTO;
        private List<ClassRoomBean> classroomList;
        private List<WebUserDto> webUserList;

        public ArrangeDetailDTOBean getArrangeDetailDTO() {
            return arrangeDetailDTO;
        }

        /**
         * The empty-list fallbacks here are new objects built on each call and never kept in the
         * field, so changes made to them do not reach the bean.
         */
        public List<ClassRoomBean> getClassroomList() {
            return classroomList == null ? new ArrayList<>() : classroomList;
        }

        public List<WebUserDto> getWebUserList() {
            return webUserList == null ? new ArrayList<>() : webUserList;
        }

        public static class ArrangeDetailDTOBean {
            private String yearPlanName;
            private String courseName;
            private String teacherName;
            private String assistantName;
            private String courseClassesName;
            private String areasName;
            private String stationName;
            private String startDateTime;
            private String endDateTime;
            /**
             * This is a plain int, so a missing hour count reads as 0 and cannot be told apart
             * from a real zero.
             */
            private int courseHourNum;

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
        }

        /**
         * A classroom the lesson can move to; the list is kept but its rows are not read here.
         */
        public static class ClassRoomBean {
            /**
             * The id is read as an int, so a row without an id comes back as 0.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
