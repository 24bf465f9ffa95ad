/*
 * Holds one page of a list reply: DataBean pairs a classroom list with a PageBean whose hasNext
 * flag and result list carry the paging. List and string getters substitute a new empty ArrayList
 * or "" for null, while getPage and the outer getData return null when unset.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/scraps/storeroom: one page of scrapped assets and the classroom filter.
 */
public class ScrapsAllDto {
    /**
     * The outer accessors apply no defaults.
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
        private List<ClassroomListBean> classroomList;
        /**
         * getPage is unguarded; check it for null before calling isHasNext or getResult.
         */
        private PageBean page;

        public List<ClassroomListBean> getClassroomList() {
            // The substitute list is created on each call and never stored, so it cannot be filled
            // through this getter.
            return classroomList == null ? new ArrayList<>() : classroomList;
        }

        public PageBean getPage() {
            return page;
        }

        public static class ClassroomListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        public static class PageBean {
            /**
             * hasNext is a primitive boolean, so an absent flag reads false and looks the same as
             * an explicit last page.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // For a page with hasNext true but a null result, this returns an empty list, so a
                // caller sees no rows while still being told that more exist.
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * The row id is an int that reads 0 when absent.
                 */
                private int id;
                private String imge;
                private String name;
                private String code;
                private String oldDepartment;
                private String oldArea;
                private String classify;
                private String time;
                private String cause;

                public int getId() {
                    return id;
                }

                public String getImge() {
                    return imge == null ? "" : imge;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getOldDepartment() {
                    return oldDepartment == null ? "" : oldDepartment;
                }

                public String getOldArea() {
                    return oldArea == null ? "" : oldArea;
                }

                public String getClassify() {
                    return classify == null ? "" : classify;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public String getCause() {
                    return cause == null ? "" : cause;
                }
            }
        }
    }
}
