/*
 * Holds a scan reply: result and msg plus a DataBean of five ints. Every DataBean getter returns
 * an int, so an absent field reads 0 and cannot be told from a real 0.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of smart/device: what a scanned code stands for (1 electric box, 2 door, 3 and 4 asset).
 */
public class ScanDto {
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
        // getData is unguarded and returns null when data is unset, so check it before calling
        // getType.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int type;
        private int id;
        private int isOpen;
        private int status;
        private int assetsId;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public int getStatus() {
            return status;
        }

        public int getAssetsId() {
            return assetsId;
        }
    }
}
