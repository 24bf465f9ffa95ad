/*
 * Holds a parsed reply whose data holds one person record, webUserDTO, with avatar and name.
 * getWebUserDTO returns null when the record is missing, while its two getters turn a missing
 * value into an empty string.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of assets/maintain/findAudit: the approver of a maintenance or scrap application.
 */
public class MaintianDto {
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
         * No setter exists, so nothing in this class writes the record.
         */
        private WebUserDTOBean webUserDTO;

        public WebUserDTOBean getWebUserDTO() {
            return webUserDTO;
        }

        public static class WebUserDTOBean {
            private String avatar;
            private String name;

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
