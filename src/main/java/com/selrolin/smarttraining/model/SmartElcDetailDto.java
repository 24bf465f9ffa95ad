/*
 * Carries the electric box detail reply: a result code, a message and a data block holding an int
 * permission flag and the box record. The record keeps its location names with matching classroom
 * and department ids, plus one int status per switch. Text getters turn null into "", while
 * getData and getElectricBox can return null.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of smart/electric/box/detail: one electric box, its two switches, and whether the user may
 * switch them.
 */
public class SmartElcDetailDto {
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
         * An int, not a boolean; a reply without it reads 0.
         */
        private int isOpen;
        private ElectricBoxBean electricBox;

        public int getIsOpen() {
            return isOpen;
        }

        public ElectricBoxBean getElectricBox() {
            return electricBox;
        }

        public static class ElectricBoxBean {
            private String name;
            private String code;
            private String areas;
            private String floors;
            private String classroom;
            /**
             * Both ids read 0 when missing, so 0 cannot be told apart from an absent id.
             */
            private int classroomId;
            private String department;
            private int departmentId;
            /**
             * Each switch has its own status field and getter, and the value for one says nothing
             * about the other. Either reads 0 when absent.
             */
            private int oneStatus; // 1 开
            private int twoStatus;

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

            public int getOneStatus() {
                return oneStatus;
            }

            public int getTwoStatus() {
                return twoStatus;
            }
        }
    }
}
