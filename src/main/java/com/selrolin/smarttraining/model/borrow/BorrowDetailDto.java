/*
 * Models the borrow detail reply: data holds one application bean, a list of approval entries and
 * a list of borrowed goods. Lists fall back to empty lists and strings to "", but getBorrowsDTO
 * returns its bean unchanged and may return null. status and type are ints, so a missing value
 * reads as 0, which matches none of the status values listed on BorrowsDTOBean. None of the nested
 * beans has setters.
 */
package com.selrolin.smarttraining.model.borrow;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/borrow/detail: the borrow application (borrowsDTO), its approval timeline
 * (webUserDTOList) and the borrowed goods (allDTO).
 */
public class BorrowDetailDto {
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
        private BorrowsDTOBean borrowsDTO;
        /**
         * Entries keep the order the reply gives them; nothing here sorts them.
         */
        private List<WebUserDTOListBean> webUserDTOList;
        /**
         * While the list is absent, each call returns a fresh empty list that is not stored back.
         */
        private List<AllDTOBean> allDTO;

        public BorrowsDTOBean getBorrowsDTO() {
            return borrowsDTO;
        }

        public List<WebUserDTOListBean> getWebUserDTOList() {
            return webUserDTOList == null ? new ArrayList<>() : webUserDTOList;
        }

        public List<AllDTOBean> getAllDTO() {
            return allDTO == null ? new ArrayList<>() : allDTO;
        }

        /**
         * type 1 shows the audit buttons; status 1 pending, 2 agreed, 3 awaiting return, 4 refused.
         */
        public static class BorrowsDTOBean {
            private String oldDepartment;
            private String userName;
            private int status;
            /**
             * A missing type reads as 0, not the value 1 that the class comment ties to the audit
             * buttons.
             */
            private int type;
            /**
             * Text as sent; it is not parsed into a date.
             */
            private String returnTime;
            private String cause;

            public String getOldDepartment() {
                return oldDepartment == null ? "" : oldDepartment;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public int getStatus() {
                return status;
            }

            public int getType() {
                return type;
            }

            public String getReturnTime() {
                return returnTime == null ? "" : returnTime;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }
        }

        public static class WebUserDTOListBean {
            private String name;
            private String avatar;
            private String time;
            /**
             * Name, avatar, time and remark each fall back to "" when the entry lacks them.
             */
            private String remark;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }
        }

        /**
         * One borrowed good: name, code, department, area, remark and image, all strings that read
         * "" when missing.
         */
        public static class AllDTOBean {
            private String name;
            private String code;
            private String department;
            private String area;
            private String remark;
            /**
             * An image reference as sent by the server; "" means the reply had none.
             */
            private String image;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public String getArea() {
                return area == null ? "" : area;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public String getImage() {
                return image == null ? "" : image;
            }
        }
    }
}
