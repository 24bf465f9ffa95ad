/*
 * Holds the decoded reply of an application-detail request: the top level carries result, msg and
 * a DataBean, and DataBean groups one application header with two lists. The top level has
 * setters, but the nested beans expose only getters, so their fields can be filled only from
 * inside the classes or by reflection. Most String getters turn null into an empty string, so
 * views can bind them directly. getNum, getCount, the header object and both lists are returned as
 * stored and may be null.
 */
package com.selrolin.smarttraining.model.consume;

import java.util.List;

/**
 * Reply of consume/consumeApply/detail: the application (consumeApplys), the total count, the
 * consumables asked for (consumeApplyCentres) and the approval timeline (webUserDTOList).
 */
public class ConsumeApplyDeatilDto {
    /**
     * result is an int, so a reply without it reads as 0.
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

    public static class DataBean {
        private ConsumeApplysBean consumeApplys;
        /**
         * count is kept as text; a missing value reaches callers as null, not "" or 0.
         */
        private String count;
        private List<ConsumeApplyCentresBean> consumeApplyCentres;
        private List<WebUserDTOListBean> webUserDTOList;

        public ConsumeApplysBean getConsumeApplys() {
            return consumeApplys;
        }

        public String getCount() {
            return count;
        }

        public List<ConsumeApplyCentresBean> getConsumeApplyCentres() {
            return consumeApplyCentres;
        }

        public List<WebUserDTOListBean> getWebUserDTOList() {
            return webUserDTOList;
        }

        public static class ConsumeApplysBean {
            /**
             * status is an int, so an absent status reads as 0 and cannot be told apart from a
             * real 0.
             */
            private int status;
            private String department;
            private String username;
            private String createTime;
            private String cause;

            public int getStatus() {
                return status;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public String getUsername() {
                return username == null ? "" : username;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }
        }

        public static class ConsumeApplyCentresBean {
            private String consumeName;
            private String typeCode;
            private String num;
            private String remark;

            public String getConsumeName() {
                return consumeName == null ? "" : consumeName;
            }

            public String getTypeCode() {
                return typeCode == null ? "" : typeCode;
            }

            /**
             * Unlike the other getters of this bean, getNum has no null default and returns null
             * when the reply leaves num out.
             */
            public String getNum() {
                return num;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }
        }

        public static class WebUserDTOListBean {
            private String name;
            private String avatar;
            private String time;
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
    }
}
