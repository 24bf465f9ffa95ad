/*
 * Models one page of stock-taking tasks: data wraps a page with a more-pages flag and task rows,
 * each giving id, status, name, creator, creation and finish dates and five asset counts. Rows
 * implement Serializable, so a whole row can be written out through Java serialization; all its
 * fields are ints or Strings, which serialize directly.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of checks/checksList: one page of stock-taking tasks.
 */
public class InventooryDtoo {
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

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            /**
             * Reads false when the reply lacks it, as a boolean field's default.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // Returns a new empty list when there are no rows; items added to it are not kept.
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * Serializable covers the row only, not the page or reply around it, so only rows, not
             * whole pages, can be written this way.
             */
            public static class ResultBean implements Serializable {
                private int id;
                private int status;
                private String name;
                private String user; // 创建人
                private String createTime;
                /**
                 * Gives an empty string for a task whose reply carries no finish date.
                 */
                private String okTime; // 完成日期
                /**
                 * The five counts are independent ints from the reply; nothing here checks that
                 * they add up, and each reads 0 when missing.
                 */
                private int sum; // 资产总数
                private int stayNum; // 待盘
                private int yescheck; // 正常
                private int profit; // 盘盈
                private int losses; // 盘亏

                public int getId() {
                    return id;
                }

                public int getStatus() {
                    return status;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getUser() {
                    return user == null ? "" : user;
                }

                public String getCreateTime() {
                    return createTime == null ? "" : createTime;
                }

                public String getOkTime() {
                    return okTime == null ? "" : okTime;
                }

                public int getSum() {
                    return sum;
                }

                public int getStayNum() {
                    return stayNum;
                }

                public int getYescheck() {
                    return yescheck;
                }

                public int getProfit() {
                    return profit;
                }

                public int getLosses() {
                    return losses;
                }
            }
        }
    }
}
