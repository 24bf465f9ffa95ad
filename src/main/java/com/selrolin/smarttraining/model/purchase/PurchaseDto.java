/*
 * Models the reply of the consumable application and purchase lists as three nested levels. The
 * envelope holds the result code, message and data. The data holds a page plus the user's
 * department and name. The page holds a hasNext flag and the rows. String getters return an empty
 * string in place of null, and the row list getter returns an empty list when none came, so list
 * code can bind values without null checks. getData and getPage do return null when the part is
 * absent, so callers must check those two.
 */
package com.selrolin.smarttraining.model.purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the consumable application and purchase lists (consume/consumeApply/list, auditList,
 * consume/purchase/list, auditList, putInList): one page of records plus the user's department and
 * name.
 */
public class PurchaseDto {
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
        private PageBean page;
        private String departmentName;
        private String username;

        public PageBean getPage() {
            return page;
        }

        public String getDepartmentName() {
            return departmentName == null ? "" : departmentName;
        }

        public String getUsername() {
            return username == null ? "" : username;
        }

        public static class PageBean {
            private boolean hasNext;
            private List<ResultBean> result;

            /**
             * Tells the list whether another page can be asked for; it is false when the reply
             * leaves the flag out.
             */
            public boolean isHasNext() {
                return hasNext;
            }

            /**
             * The empty list for a missing result is new on every call and is not stored in the
             * field, so items added to it are not kept.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private String code;
                private String name;
                private String consumeName;
                private String userName;
                private String department;
                private String departmentName;
                private String time;
                /**
                 * Being an int, this is 0 when the reply has no status, and getStatus passes it
                 * through unchanged.
                 */
                private int status;

                public int getId() {
                    return id;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getConsumeName() {
                    return consumeName == null ? "" : consumeName;
                }

                public String getUserName() {
                    return userName == null ? "" : userName;
                }

                public String getDepartment() {
                    return department == null ? "" : department;
                }

                public String getDepartmentName() {
                    return departmentName == null ? "" : departmentName;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public int getStatus() {
                    return status;
                }
            }
        }
    }
}
