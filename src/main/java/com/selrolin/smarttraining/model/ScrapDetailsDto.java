/*
 * Models a detail reply: result and msg on top, and a DataBean with department, user, status, an
 * approver list and a list of maintenance items. String getters return "" for null, and list
 * getters return a new empty ArrayList that is not written back. Int and double getters return 0
 * when unset. Approvers use a nested WebUserDTOListBean rather than the shared WebUserDTO type.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/maintain/detail (type 2): a maintenance application, its assets and approvers.
 */
public class ScrapDetailsDto {
    /**
     * The outer getters return their fields as they are, so getMsg and getData may be null.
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
        private String department;
        private String user;
        private int status;
        /**
         * The name matches webUserDTOList in PurchaseDetailsDto, but the element type is this
         * class's own WebUserDTOListBean, so lists from the two replies are not interchangeable.
         */
        private List<WebUserDTOListBean> webUserDTOList;
        private List<MaintainListBean> maintainList;

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public String getUser() {
            return user == null ? "" : user;
        }

        public int getStatus() {
            return status;
        }

        public List<WebUserDTOListBean> getWebUserDTOList() {
            // A null list gives a fresh empty list on each call; items added to it are dropped.
            return webUserDTOList == null ? new ArrayList<>() : webUserDTOList;
        }

        public List<MaintainListBean> getMaintainList() {
            return maintainList == null ? new ArrayList<>() : maintainList;
        }

        /**
         * Each approver entry has only name, avatar, time and remark, all text with "" in place of
         * null; time is returned unparsed.
         */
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

        public static class MaintainListBean {
            /**
             * An int id reads 0 when absent.
             */
            private int asstesMaintainId;
            private String name;
            private String code;
            private String oldArea;
            private String buyTime;
            private String period;
            private String imge;
            private String supplier;
            private String items; // 维修项目
            private String cause;
            /**
             * price is a double, so it reads 0.0 when absent; summed values can show binary
             * rounding, as when 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double price;
            /**
             * Because an unset int is 0, an item that is missing its status reads as the 0 case
             * named in the comment.
             */
            private int status; // 0 未反馈

            public int getAsstesMaintainId() {
                return asstesMaintainId;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getOldArea() {
                return oldArea == null ? "" : oldArea;
            }

            public String getBuyTime() {
                return buyTime == null ? "" : buyTime;
            }

            public String getPeriod() {
                return period == null ? "" : period;
            }

            public String getImge() {
                return imge == null ? "" : imge;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public String getItems() {
                return items == null ? "" : items;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public double getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
