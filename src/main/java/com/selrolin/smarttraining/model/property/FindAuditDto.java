/*
 * Holds the parsed reply of an approver look-up: result, message and data with the list of users
 * to pick from.
 */
package com.selrolin.smarttraining.model.property;

import java.util.List;

/**
 * Reply of assets/transfer/findAudit and the other approver look-ups of the asset screens.
 */
public class FindAuditDto {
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
        private List<WebUserDTO> webUserDTOList;

        /**
         * Returns the list as parsed, so it is null when the reply omits it; check before
         * iterating.
         */
        public List<WebUserDTO> getWebUserDTOList() {
            return webUserDTOList;
        }
    }
}
