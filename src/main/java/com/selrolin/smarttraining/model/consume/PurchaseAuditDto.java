/*
 * Holds the decoded reply that names an approver: result and msg at the top and a DataBean
 * wrapping one user with a name and an avatar. getUserDTO returns the nested user as stored, so it
 * is null when the reply omits it, while the user's name and avatar read as "" when missing.
 */
package com.selrolin.smarttraining.model.consume;

/**
 * Reply of consume/purchase/findAudit: the approver of a new purchase.
 */
public class PurchaseAuditDto {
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
        private UserDTOBean userDTO;

        public UserDTOBean getUserDTO() {
            return userDTO;
        }

        public static class UserDTOBean {
            private String name;
            private String avatar;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }
        }
    }
}
