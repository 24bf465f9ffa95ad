/*
 * Holds a reply whose data is a list of ModifySecondDto entries, next to the result code and
 * message.
 */
package com.selrolin.smarttraining.model;

import com.selrolin.smarttraining.model.mofiyclass.ModifySecondDto;

import java.util.List;

/**
 * Reply of checkout/siteCheckout: the workstations of an area, each marked when it is taken.
 */
public class WorkStation2Dto {
    private int result;
    private String msg;
    private List<ModifySecondDto> data;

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

    public List<ModifySecondDto> getData() {
        // Returns the field as is, with no empty-list fallback, so a reply without data gives null
        // here.
        return data;
    }

    public void setData(List<ModifySecondDto> data) {
        this.data = data;
    }
}
