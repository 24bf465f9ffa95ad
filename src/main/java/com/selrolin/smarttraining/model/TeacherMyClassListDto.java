/*
 * Holds the parsed list of classes a teacher leads, where data is an array rather than an object.
 * Each class has an id, a name, a student count and a webUser bean with a name and an avatar URL.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of teacher/classes/classList: the classes the teacher leads (data is the list).
 */
public class TeacherMyClassListDto {
    private int result;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        // Unlike the other replies, this data getter guards against null itself: a missing array,
        // or a call to setData(null), reads as a new empty list.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int studentNum;
        /**
         * Returned as is, so it may be null when the key is absent from the reply.
         */
        private WebUserBean webUser;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public int getStudentNum() {
            return studentNum;
        }

        public WebUserBean getWebUser() {
            return webUser;
        }

        public static class WebUserBean {
            private String name;
            private String avatarUrl;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getAvatarUrl() {
                return avatarUrl == null ? "" : avatarUrl;
            }
        }
    }
}
