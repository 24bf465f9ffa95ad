/*
 * Holds the parsed reply of a stock-taking check: a result code and message, then a data object
 * with success and error counts and a list of error messages. Only DataBean is Serializable, so it
 * is the part that can be written out on its own; the outer reply cannot.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of checks/checksAssets (stock-taking terminal); data goes on to the result screen.
 */
public class TerminalDto {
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

    public static class DataBean implements Serializable {
        private int successCount;
        private int errorCount;
        /**
         * errorCount and this list are stored independently, and nothing checks that errorCount
         * equals the list size. So a count of 2 may arrive with an empty list when the key is
         * missing.
         */
        private List<String> errorMsg;

        public int getSuccessCount() {
            return successCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public List<String> getErrorMsg() {
            return errorMsg == null ? new ArrayList<>() : errorMsg;
        }
    }
}
