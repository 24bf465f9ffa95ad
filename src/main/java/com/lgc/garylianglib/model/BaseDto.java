package com.lgc.garylianglib.model;

/**
 * The server's reply envelope without its data: result 1 is success, -2 an expired session.
 */
public class BaseDto {

    private int result;
    private String msg;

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
}
