/*
 * Holds a parsed reply whose data carries modulesId and four lesson counts: all, forAClass,
 * underway and end. These are ints with getters only, so any count the reply leaves out reads as
 * 0.
 */
package com.selrolin.smarttraining.model;

/**
 * Reply of myApi/myInfo: the lesson counts of the mine tab.
 */
public class MyInfoDto {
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
        private int modulesId;
        /**
         * The four counts are separate fields; nothing here checks that all equals the sum of the
         * other three.
         */
        private int all;
        private int forAClass;
        private int underway;
        private int end;

        public int getModulesId() {
            return modulesId;
        }

        public int getAll() {
            return all;
        }

        public int getForAClass() {
            return forAClass;
        }

        public int getUnderway() {
            return underway;
        }

        public int getEnd() {
            return end;
        }
    }
}
