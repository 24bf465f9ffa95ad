/*
 * Holds the parsed reply of the asset list: result and message, then data with one page of asset
 * rows and the department and category lists used to build the filter. Each of the three list
 * getters turns a missing list into a new empty one, while getPage returns null when the reply has
 * no page. Asset rows, unlike the other beans here, have setters, so the app can build or change a
 * row locally. Departments and categories share the same id and name shape.
 */
package com.selrolin.smarttraining.model.property;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/assetsList: one page of fixed assets plus the department and category lists of
 * the filter.
 */
public class PropertyManagerDto {
    /**
     * A primitive, so it reads 0 when the reply has no result key.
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

    public static class DataBean {
        private PageBean page;
        private List<DepartmentBean> department;
        private List<AssetsCategoryBean> assetsCategory;

        /**
         * Null when the reply has no page object, so check it before reading rows or hasNext.
         */
        public PageBean getPage() {
            return page;
        }

        public List<DepartmentBean> getDepartment() {
            // On null this returns a new empty list on each call that is not stored, so entries
            // added to it are lost.
            return department == null ? new ArrayList<>() : department;
        }

        public List<AssetsCategoryBean> getAssetsCategory() {
            return assetsCategory == null ? new ArrayList<>() : assetsCategory;
        }

        public static class PageBean {
            private boolean hasNext;
            private List<ResultBean> result;

            /**
             * Reads false when the reply omits hasNext, the same as a last page.
             */
            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * One asset row. Selected rows travel in intents inside a HashMap, so it is
             * Serializable; choose is the local selection flag. borrow 1 means it may be lent;
             * status 1..6 is the asset state.
             */
            public static class ResultBean implements Serializable {
                /**
                 * Reads 0 when absent; setId lets code give a locally built row its own id.
                 */
                private int id;
                private String name;
                private String code;
                private String image;
                private String department;
                private String area;
                private String workStation;
                private String classify;
                private String admin;
                private String stateCode;
                private String modelNum;
                private String buyTime;
                /**
                 * price, supplier, manufacturer, getWay, maintain and content have setters but no
                 * getters in this class, so a value put into one of them cannot be read back
                 * through it.
                 */
                private double price;
                private String supplier;
                private String manufacturer;
                private String getWay;
                /**
                 * A missing key reads as 0, which is not 1.
                 */
                private int borrow;
                private int maintain;
                private String period;
                private String content;
                /**
                 * Has a getter but no setter, and reads 0 when absent, outside the 1 to 6 range
                 * given above.
                 */
                private int status;
                /**
                 * Not transient, so a row serialized into an intent keeps its selection flag; it
                 * starts false unless something sets it.
                 */
                private boolean choose;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    // Every String getter of the row works this way: null becomes "", so an empty
                    // value and a missing one cannot be told apart.
                    return name == null ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code == null ? "" : code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getImage() {
                    return image == null ? "" : image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getDepartment() {
                    return department == null ? "" : department;
                }

                public void setDepartment(String department) {
                    this.department = department;
                }

                public String getArea() {
                    return area == null ? "" : area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getWorkStation() {
                    return workStation == null ? "" : workStation;
                }

                public void setWorkStation(String workStation) {
                    this.workStation = workStation;
                }

                public String getClassify() {
                    return classify == null ? "" : classify;
                }

                public void setClassify(String classify) {
                    this.classify = classify;
                }

                public String getAdmin() {
                    return admin == null ? "" : admin;
                }

                public void setAdmin(String admin) {
                    this.admin = admin;
                }

                public String getStateCode() {
                    return stateCode == null ? "" : stateCode;
                }

                public void setStateCode(String stateCode) {
                    this.stateCode = stateCode;
                }

                public String getModelNum() {
                    return modelNum == null ? "" : modelNum;
                }

                public void setModelNum(String modelNum) {
                    this.modelNum = modelNum;
                }

                public String getBuyTime() {
                    return buyTime == null ? "" : buyTime;
                }

                public void setBuyTime(String buyTime) {
                    this.buyTime = buyTime;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public void setSupplier(String supplier) {
                    this.supplier = supplier;
                }

                public void setManufacturer(String manufacturer) {
                    this.manufacturer = manufacturer;
                }

                public void setGetWay(String getWay) {
                    this.getWay = getWay;
                }

                public int getBorrow() {
                    return borrow;
                }

                public void setBorrow(int borrow) {
                    this.borrow = borrow;
                }

                public void setMaintain(int maintain) {
                    this.maintain = maintain;
                }

                public String getPeriod() {
                    return period == null ? "" : period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getStatus() {
                    return status;
                }

                public boolean isChoose() {
                    return choose;
                }

                public void setChoose(boolean choose) {
                    this.choose = choose;
                }
            }
        }

        /**
         * One department choice of the filter; a missing id reads 0 and a missing name "".
         */
        public static class DepartmentBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }

        /**
         * Same id and name shape as DepartmentBean, but a separate type, so a category list cannot
         * be passed where a department list is expected.
         */
        public static class AssetsCategoryBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }
        }
    }
}
