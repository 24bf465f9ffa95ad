/*
 * Holds a parsed stock-taking reply: the envelope carries result and msg, and data pairs the task
 * summary in checksDTO with one page of asset rows. The nested text getters turn a missing value
 * into an empty string, and the row list getter turns a missing list into an empty one, so screens
 * can read them without null checks. data, checksDTO and page are returned as stored and can be
 * null. Only the envelope has setters; nothing in the nested beans writes their fields.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of checks/views: one stock-taking task and one page of its assets.
 */
public class InventoryDetailsDto {
    /**
     * Status code of the reply; like every int field here, it reads as 0 when the reply never sets
     * it.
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

    /**
     * Has getters only; getChecksDTO and getPage return null when the reply lacks those parts, so
     * callers check them before reaching into them.
     */
    public static class DataBean {
        private ChecksDTOBean checksDTO;
        private PageBean page;

        public ChecksDTOBean getChecksDTO() {
            return checksDTO;
        }

        public PageBean getPage() {
            return page;
        }

        public static class ChecksDTOBean {
            private int id;
            private int status;
            private String name;
            private String user;
            private String createTime;
            private String okTime;
            /**
             * Counts of the task; an int left out of the reply reads as 0, so a zero here cannot
             * be told apart from a missing value.
             */
            private int sum;
            private int stayNum;
            private int yescheck;
            private int profit;
            private int losses;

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

        public static class PageBean {
            /**
             * hasNext reads as false when absent, the same as being on the last page.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // A null list yields a fresh empty ArrayList on each call that is not stored, so
                // adding to it changes nothing here; a list that is present is returned itself,
                // not a copy.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * The counting record (checks/detail) and the asset it is for; the tab list opens
                 * the inventory result of a row with them.
                 */
                private int id;
                private int assetsId;
                private String code;
                private String name;
                private String department;
                private String area;
                private String modelNum;
                private String unit;
                private String classify;
                private String image;
                private int status;
                /**
                 * An absent isTong reads as 0, the same value the trailing note gives.
                 */
                private int isTong; // 0: 未同步

                public int getId() {
                    return id;
                }

                public int getAssetsId() {
                    return assetsId;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getDepartment() {
                    return department == null ? "" : department;
                }

                public String getArea() {
                    return area == null ? "" : area;
                }

                public String getModelNum() {
                    return modelNum == null ? "" : modelNum;
                }

                public String getUnit() {
                    return unit == null ? "" : unit;
                }

                public String getClassify() {
                    return classify == null ? "" : classify;
                }

                public String getImage() {
                    return image == null ? "" : image;
                }

                public int getStatus() {
                    return status;
                }

                public int getIsTong() {
                    return isTong;
                }
            }
        }
    }
}
