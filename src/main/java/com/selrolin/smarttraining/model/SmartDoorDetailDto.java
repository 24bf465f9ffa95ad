/*
 * Carries the door detail reply: a result code and message, then a data block with two int flags
 * and the door record. The record's text getters turn null into "", while its ids and status stay
 * ints that read 0 when absent. getData and getAccessControl can return null, so callers check
 * both before reading the door.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of smart/access/control/detail: one door and whether the user may open it.
 */
public class SmartDoorDetailDto {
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
         * Kept as an int rather than a boolean, so any test must name the expected value. A
         * missing flag reads as 0.
         */
        private int isOpen;
        private int status;
        private AccessControlBean accessControl;

        public int getIsOpen() {
            return isOpen;
        }

        public int getStatus() {
            return status;
        }

        public AccessControlBean getAccessControl() {
            return accessControl;
        }

        public static class AccessControlBean {
            /**
             * This status is separate from DataBean.status. The two are read through different
             * getters and nothing here keeps them in step.
             */
            private int status;
            private String name;
            private String code;
            private String areas;
            private String floors;
            private String classroom;
            /**
             * classroomId and departmentId sit beside the classroom and department names. Both ids
             * read 0 when the reply leaves them out.
             */
            private int classroomId;
            private String department;
            private int departmentId;

            public int getStatus() {
                return status;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getAreas() {
                return areas == null ? "" : areas;
            }

            public String getFloors() {
                return floors == null ? "" : floors;
            }

            public String getClassroom() {
                return classroom == null ? "" : classroom;
            }

            public int getClassroomId() {
                return classroomId;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public int getDepartmentId() {
                return departmentId;
            }
        }
    }
}
