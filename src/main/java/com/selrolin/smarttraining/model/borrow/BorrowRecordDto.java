/*
 * Models the borrow-record reply: data holds a single unpaged list of history rows, each a flat
 * set of strings. Each string getter maps null to "", and getResult maps a missing list to a new
 * empty list, though getData itself can still return null. Rows have no setters.
 */
package com.selrolin.smarttraining.model.borrow;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/borrow/record: the borrow history of one asset (data.result, not paged).
 */
public class BorrowRecordDto {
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
         * Unlike the list replies there is no PageBean here, so there is no next-page flag and the
         * whole history arrives in one list.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result == null ? new ArrayList<>() : result;
        }

        public static class ResultBean {
            private String userName;
            private String userMobil;
            private String departmentName;
            /**
             * departmentResult and classroomResult are kept as text, so any status they carry is
             * not decoded here.
             */
            private String departmentResult;
            private String time;
            private String cause;
            /**
             * Like time, kept as a string with no date parsing.
             */
            private String returnTime;
            private String classroom;
            private String classroomResult;
            private String classroomRemark;
            /**
             * dTime and rTime have a lowercase letter before a capital, so their getters are
             * getdTime and getrTime, as JavaBeans naming gives for such fields.
             */
            private String dTime;
            private String rTime;

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getUserMobil() {
                return userMobil == null ? "" : userMobil;
            }

            public String getDepartmentName() {
                return departmentName == null ? "" : departmentName;
            }

            public String getDepartmentResult() {
                return departmentResult == null ? "" : departmentResult;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getReturnTime() {
                return returnTime == null ? "" : returnTime;
            }

            public String getClassroom() {
                return classroom == null ? "" : classroom;
            }

            public String getClassroomResult() {
                return classroomResult == null ? "" : classroomResult;
            }

            public String getClassroomRemark() {
                return classroomRemark == null ? "" : classroomRemark;
            }

            public String getdTime() {
                return dTime == null ? "" : dTime;
            }

            public String getrTime() {
                return rTime == null ? "" : rTime;
            }
        }
    }
}
