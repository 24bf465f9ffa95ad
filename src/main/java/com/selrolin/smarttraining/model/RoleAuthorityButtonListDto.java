/*
 * Wraps a reply whose data is a list of entries, each carrying one permission string. getData
 * never returns null: it gives a new empty list in place of null, and getPermission gives "" in
 * place of null.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of roleAuthority/buttonList: the button permissions of a module (data is the list).
 */
public class RoleAuthorityButtonListDto {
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
        // The empty list is not stored, so after setData(null) an item added through getData() is
        // lost.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String permission;

        public String getPermission() {
            return permission == null ? "" : permission;
        }
    }
}
