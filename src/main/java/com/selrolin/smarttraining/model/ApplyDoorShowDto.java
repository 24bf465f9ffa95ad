/*
 * Read model for the new-application form. DataBean gives the applicant's department, name and
 * mobile, and AdminDTOBean gives the approver's avatar and name. Text getters return "" for
 * missing values, while getData and getAdminDTO can return null.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of smart/openthedoor/findAudit and smart/applyuse/findAudit: the applicant and the approver
 * shown on the new-application form.
 */
public class ApplyDoorShowDto {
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

    /**
     * Null when the reply carries no data.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String department;
        private String name;
        private String mobile;
        private AdminDTOBean adminDTO;

        public String getDepartment() {
            return department == null ? "" : department;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getMobile() {
            return mobile == null ? "" : mobile;
        }

        /**
         * Null when the reply omits the approver, so check it before calling its getters.
         */
        public AdminDTOBean getAdminDTO() {
            return adminDTO;
        }

        public static class AdminDTOBean {
            private String avatar;
            private String name;

            /**
             * An empty string means the reply had no avatar.
             */
            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
