/*
 * Reads one page of consumables together with the user's department and name. Each ResultBean row
 * mixes values from the reply with values the screen fills in: setUserNum and setUserRemark store
 * the requested amount and note, and setChoose marks the row. Rows are Serializable, so chosen
 * rows can be passed on with those edits inside.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of consume/list: one page of consumables, and the user's department and name.
 */
public class ConsumeDto {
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
        private String departmentName;
        private String username;
        /**
         * getPage can return null, whereas the department and name getters give "" instead.
         */
        private PageBean page;

        public String getDepartmentName() {
            return departmentName == null ? "" : departmentName;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private boolean isHasNext;
            /**
             * totalCount stays 0 when absent, which is also the count of an empty page.
             */
            private int totalCount;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            public int getTotalCount() {
                return totalCount;
            }

            /**
             * When result is missing, each call makes a new empty list. With a real list the same
             * rows come back, so values set through setUserNum, setUserRemark and setChoose stay
             * on them for later reads.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean implements Serializable {
                private int id;
                private String consumeName;
                private String consumeCode;
                private String typeCode;
                private int repertoryNum; // 库存数量
                /**
                 * userNum starts at 0 unless the reply or setUserNum fills it; this class keeps it
                 * apart from repertoryNum and does not compare the two.
                 */
                private int userNum; // 申领数量
                private String userRemark; // 申领备注
                /**
                 * totalMoney is text and is returned as received, whereas ConsumeDetailsDto keeps
                 * it as a double.
                 */
                private String totalMoney;
                private boolean choose; // chosen on screen; not sent by the server

                public int getId() {
                    return id;
                }

                public String getConsumeName() {
                    return consumeName == null ? "" : consumeName;
                }

                public String getConsumeCode() {
                    return consumeCode == null ? "" : consumeCode;
                }

                public String getTypeCode() {
                    return typeCode == null ? "" : typeCode;
                }

                public int getRepertoryNum() {
                    return repertoryNum;
                }

                public int getUserNum() {
                    return userNum;
                }

                public void setUserNum(int userNum) {
                    this.userNum = userNum;
                }

                public String getUserRemark() {
                    return userRemark == null ? "" : userRemark;
                }

                public void setUserRemark(String userRemark) {
                    this.userRemark = userRemark;
                }

                public String getTotalMoney() {
                    return totalMoney == null ? "" : totalMoney;
                }

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }
            }
        }
    }
}
