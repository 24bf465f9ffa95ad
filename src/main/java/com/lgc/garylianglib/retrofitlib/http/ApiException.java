package com.lgc.garylianglib.retrofitlib.http;

/**
 * A failed request in the form the listeners get it: a code and a message for the user.
 */
public class ApiException extends Exception {

    public int code;
    public String message;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiException{code=" + code + ", message=" + message
                + (getCause() != null ? ", cause=" + getCause() : "") + "}";
    }
}
