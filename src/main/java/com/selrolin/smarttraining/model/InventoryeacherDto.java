/*
 * Holds a parsed page of people: the envelope (result, msg, data) wraps a page with hasNext and
 * rows of id and name. Each row also carries a choose flag that code sets through setChoose to
 * mark a selection on screen. The row list getter returns the stored list, so the flags stay on
 * the same row objects across calls.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of checks/teacher: one page of the people who can take stock.
 */
public class InventoryeacherDto {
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
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            /**
             * A null list gives a new empty list on each call that is not stored.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * id reads as 0 when the reply omits it.
                 */
                private int id;
                private String name;
                private boolean choose; // chosen on screen; not sent by the server

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name == null ? "" : name;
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
