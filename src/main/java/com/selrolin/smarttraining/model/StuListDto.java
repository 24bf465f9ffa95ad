/*
 * Carries the student list reply as a result code, a message and a data block holding one page of
 * student rows. Each row has string id, name, code and avatar fields that read as "" when null,
 * plus a select flag the screen sets. getData and getPage may return null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of standard/manage/student: the students a 5S check can be given to.
 */
public class StuListDto {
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
            private List<ResultBean> result;

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            public static class ResultBean {
                /**
                 * Here the id is a String, unlike the int ids of the other replies, and getId
                 * turns a missing one into "".
                 */
                private String id;
                private String name;
                private String code;
                private String avatar;
                /**
                 * Defaults to false and is stored on the row object, so the choice lasts only as
                 * long as that row object does.
                 */
                private boolean select; // chosen on screen; not sent by the server

                public String getName() {
                    return name == null ? "" : name;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public String getAvatar() {
                    return avatar == null ? "" : avatar;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getId() {
                    return id == null ? "" : id;
                }
            }
        }
    }
}
