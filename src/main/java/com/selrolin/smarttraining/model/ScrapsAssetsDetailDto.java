/*
 * Holds one detail reply: DataBean wraps a single ScrapDTOBean of twenty-one text fields, a double
 * price and two image lists. Most getters swap in "" or a new empty ArrayList for null, but
 * getData and getScrapDTO return null when unset, and getPrice gives 0.0.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/scraps/detail (type 1): one scrapped asset.
 */
public class ScrapsAssetsDetailDto {
    /**
     * The outer getters do no null substitution.
     */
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

    /**
     * DataBean has one field and no setters, so its only content is the nested ScrapDTOBean.
     */
    public static class DataBean {
        private ScrapDTOBean scrapDTO;

        /**
         * A caller reaching a field such as name must therefore check both getData() and
         * getScrapDTO() before calling getName().
         */
        public ScrapDTOBean getScrapDTO() {
            return scrapDTO;
        }

        /**
         * ScrapDTOBean has getters only, so none of its 24 fields is assigned in this class.
         */
        public static class ScrapDTOBean {
            private String name;
            private String code;
            private String imge;
            private String oldDepartment;
            private String oldArea;
            private String station;
            private String classify;
            private String assetsUser;
            private String stateCode;
            private String modelNum;
            private String buyTime;
            /**
             * price is a double: absent reads 0.0, and a value such as 0.1 is stored inexactly.
             */
            private double price;
            private String supplier;
            private String manufacturer;
            private String getWay;
            private String borrow;
            private String maintain;
            private String period;
            private String content;
            private String time;
            private String cause;
            private String remark;
            /**
             * applyImgeList and recycleImageList hold image strings as separate lists, unlike the
             * single-string imge field.
             */
            private List<String> applyImgeList;
            private List<String> recycleImageList;

            public String getName() {
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getImge() {
                return imge == null ? "" : imge;
            }

            public String getOldDepartment() {
                return oldDepartment == null ? "" : oldDepartment;
            }

            public String getOldArea() {
                return oldArea == null ? "" : oldArea;
            }

            public String getStation() {
                return station == null ? "" : station;
            }

            public String getClassify() {
                return classify == null ? "" : classify;
            }

            public String getAssetsUser() {
                return assetsUser == null ? "" : assetsUser;
            }

            public String getStateCode() {
                return stateCode == null ? "" : stateCode;
            }

            public String getModelNum() {
                return modelNum == null ? "" : modelNum;
            }

            public String getBuyTime() {
                return buyTime == null ? "" : buyTime;
            }

            public double getPrice() {
                return price;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public String getManufacturer() {
                return manufacturer == null ? "" : manufacturer;
            }

            public String getGetWay() {
                return getWay == null ? "" : getWay;
            }

            public String getBorrow() {
                return borrow == null ? "" : borrow;
            }

            public String getMaintain() {
                return maintain == null ? "" : maintain;
            }

            /**
             * Returns period as is, so null reaches the caller when it is unset; check it before
             * calling methods on the result.
             */
            public String getPeriod() {
                return period;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public List<String> getApplyImgeList() {
                // The fallback list is not kept, so adding an image to it leaves applyImgeList
                // null, and the next call returns a new empty list.
                return applyImgeList == null ? new ArrayList<>() : applyImgeList;
            }

            public List<String> getRecycleImageList() {
                return recycleImageList == null ? new ArrayList<>() : recycleImageList;
            }
        }
    }
}
