package com.lgc.garylianglib.retrofitlib.listener;

import com.lgc.garylianglib.retrofitlib.http.ApiException;
import com.lgc.garylianglib.retrofitlib.http.cookie.CookieResulte;

/**
 * Receives the outcome of one request from HttpManager; every callback carries the request's
 * method tag.
 */
public abstract class HttpOnNextListener {

    /**
     * A reply arrived (a BaseResultEntity).
     */
    public abstract void onNext(Object t, String method);

    /**
     * A cached reply was used.
     */
    public void onNext(CookieResulte cache, String method) {
    }

    /**
     * The server answered with an HTTP error code.
     */
    public void onError(int code, String error, String method) {
    }

    /**
     * The request failed.
     */
    public void onError(ApiException e, String method) {
    }

    /**
     * The request was unsubscribed before it finished.
     */
    public void onCancel() {
    }
}
