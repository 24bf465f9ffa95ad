/*
 * Lazily created singleton that holds the user's token.
 */
package com.selrolin.smarttraining.util;

/**
 * 描述：用户token 单例类
 *
 */

public class UserPermisson {

    private String token;

    private static UserPermisson instance;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static UserPermisson getInstance() {
        if (instance == null) {
            instance =  new UserPermisson();
        }

        return instance;
    }

    /**
     * Null is mapped to "", so callers can use the result without a null check; setToken(null)
     * therefore reads back as "".
     */
    public String getToken() {
        if (token == null) {
            return "";
        }
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
