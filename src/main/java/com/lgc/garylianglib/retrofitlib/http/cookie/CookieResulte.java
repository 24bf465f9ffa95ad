package com.lgc.garylianglib.retrofitlib.http.cookie;

/**
 * A cached reply: the code it is delivered with and the reply's JSON.
 */
public class CookieResulte {

    private int code;
    private String url;
    private String resulte;
    private long time;

    public CookieResulte(int code, String url, String resulte, long time) {
        this.code = code;
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getResulte() {
        return resulte;
    }

    public long getTime() {
        return time;
    }
}
