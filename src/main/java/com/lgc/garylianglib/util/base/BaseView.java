package com.lgc.garylianglib.util.base;

/**
 * What every screen offers its action: a way to report a failed request.
 */
public interface BaseView {

    /**
     * @param msg  the message to show
     * @param code the action's error type (see Action.getErrorType)
     */
    void onError(String msg, int code);
}
