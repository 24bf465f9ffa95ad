/*
 * Reads one page of colleges. PageBean gives isHasNext and the rows, and each row holds a
 * college's id, name, server url and logo. The rows are the only part with a setter, setClick,
 * which records the on-screen choice on a row kept in the reply's own list.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of school/list: one page of colleges; url is the college's server (without /api/).
 */
public class CollegeListDto {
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
            private boolean isHasNext;
            private List<ResultBean> result;

            public boolean isIsHasNext() {
                return isHasNext;
            }

            /**
             * A missing result gives a new empty list on each call, so rows added to it are lost.
             * A list from the reply is returned as is, so setClick on its rows persists between
             * calls.
             */
            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                private int id;
                private String name;
                private String url;
                private String logoImage;
                private boolean click; // chosen on screen; not sent by the server

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getUrl() {
                    // A missing url yields "" rather than null, so an empty check is what shows
                    // that a college has no server.
                    return url == null ? "" : url;
                }

                public String getLogoImage() {
                    return logoImage == null ? "" : logoImage;
                }

                public boolean isClick() {
                    return click;
                }

                public void setClick(boolean click) {
                    this.click = click;
                }
            }
        }
    }
}
