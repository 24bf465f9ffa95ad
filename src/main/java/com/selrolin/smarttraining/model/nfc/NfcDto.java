/*
 * Holds the decoded door-opening reply: a result code, a message, and a data block with the device
 * id and the text to show.
 */
package com.selrolin.smarttraining.model.nfc;

/**
 * Reply of smart/access/control/nfc/opendoor: the device opened and the message to show.
 */
public class NfcDto {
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
     * This returns the field as stored, so it is null when the reply carries no data. Only the
     * message inside is null-safe.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String message;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message == null ? "" : message;
        }
    }
}
