/*
 * Holds one parsed page of system messages, with the isHasNext flag and the rows placed directly
 * under data. Each row has an int id and three strings, and each string is read through a getter
 * that turns null into "".
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of message/systemList: one page of system messages (no "page" level here).
 */
public class SystemMessageListDto {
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
        /**
         * Both the field and the key are isHasNext, so the getter is isIsHasNext. Under name-based
         * mapping, a reply that sends hasNext instead would leave this field false.
         */
        private boolean isHasNext;
        private List<ResultBean> result;

        public boolean isIsHasNext() {
            return isHasNext;
        }

        public List<ResultBean> getResult() {
            // Returns a fresh empty list when the key is missing, so a loop over the result simply
            // runs zero times.
            return result == null ? new ArrayList<>() : result;
        }

        public static class ResultBean {
            private int id;
            private String title;
            private String secondTitle;
            /**
             * timeStr is a ready-made string, unlike the long time in the detail reply, and
             * nothing here parses it.
             */
            private String timeStr;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title == null ? "" : title;
            }

            public String getSecondTitle() {
                return secondTitle == null ? "" : secondTitle;
            }

            public String getTimeStr() {
                return timeStr == null ? "" : timeStr;
            }
        }
    }
}
