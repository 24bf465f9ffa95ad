/*
 * Holds the decoded reply that lists the approvers of a classroom change, as result, msg and a
 * DataBean with one list. WebUserDto is used without an import, so it resolves to a type in this
 * same package.
 */
package com.selrolin.smarttraining.model.mofiyclass;

import java.util.List;

/**
 * Reply of makeClassroom/getAuditUser: the approvers of a classroom change.
 */
public class ModifyClassAuditDto {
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
        private List<WebUserDto> auditUsers;

        /**
         * Unlike the getters that default to an empty list, this one returns null when the reply
         * omits the list.
         */
        public List<WebUserDto> getAuditUsers() {
            return auditUsers;
        }
    }
}
