/*
 * Holds a parsed message list reply: data carries messageCount and a list of categories, each with
 * id, name, content, count, createTimeStr and permission. Text getters give an empty string for
 * null and getMessageDTOList gives an empty list, so an absent list shows as no categories.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of message/list: the message categories of the message tab and the unread total.
 */
public class MessageListDto {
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
         * messageCount is read from the reply on its own, not summed here from the per-category
         * counts; it reads as 0 when absent.
         */
        private int messageCount;
        private List<MessageDTOListBean> messageDTOList;

        public int getMessageCount() {
            return messageCount;
        }

        public List<MessageDTOListBean> getMessageDTOList() {
            // When the list is null, each call returns a new empty list that is not stored.
            return messageDTOList == null ? new ArrayList<>() : messageDTOList;
        }

        public static class MessageDTOListBean {
            /**
             * id reads as 0 when absent.
             */
            private int id;
            private String name;
            private String content;
            private int count; // 未读数
            private String createTimeStr;
            private String permission; // category number as text ("0": other roles)

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public int getCount() {
                return count;
            }

            public String getCreateTimeStr() {
                return createTimeStr == null ? "" : createTimeStr;
            }

            public String getPermission() {
                return permission == null ? "" : permission;
            }
        }
    }
}
