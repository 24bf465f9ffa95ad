/*
 * Read model: result and msg carry the reply's outcome, and data holds the request with its
 * approval trail. Getters inside DataBean turn null text into "" and a null list into a fresh
 * empty list, so screens can bind them directly. Data itself and the int status fields have no
 * such default.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of smart/openthedoor/detail and smart/applyuse/detail: one door-open or
 * electricity-use request and its approval steps.
 */
public class ApplyDoorDetailsDto {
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

    /**
     * May be null when the reply has no data, unlike the nested getters.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The request: status 1 pending, 2 approved, 3 rejected.
     */
    public static class DataBean {
        /**
         * An int, so a reply without it reads as 0, which matches none of the listed states.
         */
        private int status;
        private String code;
        private String user;
        private String name;
        private String classroom;
        private String department;
        private String mobile;
        private String cause;
        private String statTime;
        private String endTime;
        private String hour;
        private String createTime;
        /**
         * Approval steps in the order the reply gives them; nothing here sorts them.
         */
        private List<WebUserDTOListBean> webUserDTOList;

        public int getStatus() {
            return status;
        }

        /**
         * Every string getter here follows one rule: never null, "" for a missing value.
         */
        public String getCode() {
            return code == null ? "" : code;
        }

        public String getUser() {
            return user == null ? "" : user;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getClassroom() {
            return classroom == null ? "" : classroom;
        }

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        public String getCause() {
            return cause == null ? "" : cause;
        }

        public String getStatTime() {
            return statTime == null ? "" : statTime;
        }

        public String getEndTime() {
            return endTime == null ? "" : endTime;
        }

        public String getHour() {
            return hour == null ? "" : hour;
        }

        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        /**
         * A missing list yields a new ArrayList on each call, so items added to it are not stored
         * in this bean.
         */
        public List<WebUserDTOListBean> getWebUserDTOList() {
            return webUserDTOList == null ? new ArrayList<>() : webUserDTOList;
        }

        /**
         * One approval step: who, when, its status and remark.
         */
        public static class WebUserDTOListBean {
            /**
             * These fields have no setters, so they can be set only through reflection or from
             * inside this class.
             */
            private String name;
            private String avatar;
            private String time;
            /**
             * Same int default as the request status: 0 when absent.
             */
            private int status;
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

            public int getStatus() {
                return status;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }
        }
    }
}
