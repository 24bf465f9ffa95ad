package com.lgc.garylianglib.retrofitlib.Api;

import com.google.gson.JsonElement;

/**
 * The server's reply: {"result":int,"msg":String,"data":...}. The data is kept as parsed JSON so
 * that serialising the entity again gives back the values as sent.
 */
public class BaseResultEntity {

    private int result;
    private String msg;
    private JsonElement data;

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

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }
}
