/*
 * Holds the decoded approver look-up reply: a result code, a message and a bare list of WebUserDTO
 * entries.
 */
package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the approver look-ups (assets/borrow/findAudit, consume/consumeApply/findAudit): data is
 * a bare list of approvers.
 */
public class ApplyDto {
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

    /**
     * This never returns null. An absent list yields a new empty ArrayList, built per call and not
     * stored, so anything added to it is dropped.
     */
    public List<WebUserDTO> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<WebUserDTO> data) {
        this.data = data;
    }
}
