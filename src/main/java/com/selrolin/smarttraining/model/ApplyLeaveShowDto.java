/*
 * Read model whose data is a flat list of approvers typed as WebUserDTO; result and msg hold the
 * outcome.
 */
package com.selrolin.smarttraining.model;

import com.selrolin.smarttraining.model.property.WebUserDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of course/vacates/findAudit: the approvers of a new leave application (data is the list).
 */
public class ApplyLeaveShowDto {
    private int result;
    private String msg;
    private List<WebUserDTO> data;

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

    public List<WebUserDTO> getData() {
        // Never null: a missing list gives a fresh empty list on each call, so adding to it
        // changes nothing stored.
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<WebUserDTO> data) {
        this.data = data;
    }
}
