/*
 * Holds a parsed login reply: the envelope (result, msg, data) wraps token, refreshToken and
 * roleName. Each of these three getters gives an empty string instead of null, so a missing token
 * reads as empty.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of security/login.
 */
public class LoginDto {
    private int result;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * These values have getters only; nothing in this class writes them.
         */
        private String token;
        private String refreshToken;
        private String roleName;

        public String getToken() {
            return token == null ? "" : token;
        }

        public String getRefreshToken() {
            return refreshToken == null ? "" : refreshToken;
        }

        public String getRoleName() {
            return roleName == null ? "" : roleName;
        }
    }
}
