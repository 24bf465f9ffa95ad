/*
 * Holds the parsed reply of an asset detail look-up: a result code and message, then data with the
 * asset's full record and a list of users. The record's text getters turn a missing value into "",
 * so screens can show or compare them without null checks, while its numeric getters return 0 for
 * any key the reply lacked. The record can be passed whole to another screen because every field
 * it holds is an int, a double or a String. Neither the outer DataBean nor the record has setters,
 * so their values come only from parsing.
 */
package com.selrolin.smarttraining.model.property;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of assets/detail: the asset (assetsMap) and, for the apply screens, the approvers
 * (webUserDTOList).
 */
public class AssetsDetailDto {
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
        private AssetsMapBean assetsMap;
        private List<WebUserDTO> webUserDTOList;

        /**
         * Null when the reply has no assetsMap; the empty-string fallbacks of the record only help
         * once the record itself exists.
         */
        public AssetsMapBean getAssetsMap() {
            return assetsMap;
        }

        /**
         * Unlike the record's getters this has no fallback: it returns the list as parsed, which
         * is null when the reply omits it, so check before iterating.
         */
        public List<WebUserDTO> getWebUserDTOList() {
            return webUserDTOList;
        }

        /**
         * The asset's full record. It is handed to the edit screen as an intent extra, so it is
         * Serializable. The *Id fields go with the names beside them; borrow and maintain are 1
         * (yes) or 2 (no); periodNum and periodUnit are the inspection period and its unit, period
         * its display text.
         */
        public static class AssetsMapBean implements Serializable {
            /**
             * Every field here is serializable as it stands; a new field of a type that is not
             * Serializable would make writing the record into an intent fail at run time.
             */
            private int id;
            private String name;
            private String code;
            private String image;
            private String department;
            private int departmentId;
            private String areas;
            private int areasId;
            private String floors;
            private int floorsId;
            private String classroom;
            private int classroomId;
            private String workStation;
            /**
             * Spelled workStaionId in both the field and its getter, unlike workStation beside it,
             * so code that reads this id must call getWorkStaionId.
             */
            private int workStaionId;
            private String classify;
            private String category1;
            private int categoryId1;
            private String category2;
            private int categoryId2;
            private String category3;
            private int categoryId3;
            private String admin;
            private int adminId;
            private String stateCode;
            private String modelNum;
            private String buyTime;
            /**
             * A double that reads 0.0 when absent, so a missing price and a price of zero look the
             * same to callers.
             */
            private double price;
            private String supplier;
            private String manufacturer;
            /**
             * getWay is the text and getWayNum the number stored beside it; because the field name
             * already starts with get, its getter is getGetWay.
             */
            private String getWay;
            private int getWayNum;
            /**
             * A missing key reads as 0 here and in maintain, which is neither of the two values
             * listed above.
             */
            private int borrow;
            private int maintain;
            private String period;
            /**
             * Both read 0 when absent, while period falls back to "", so a record can carry an
             * empty period text together with a zero count.
             */
            private int periodNum;
            private int periodUnit;
            private String content;
            /**
             * assetNum, status and lossStatus are plain ints and read 0 when absent, while loss
             * beside lossStatus is text that falls back to "".
             */
            private int assetNum;
            private int status;
            private int lossStatus;
            private String loss;
            private String rests;
            private String unit;

            public int getId() {
                return id;
            }

            public String getName() {
                // Every String getter of the record works this way: null becomes "", so an empty
                // value and a missing one cannot be told apart.
                return name == null ? "" : name;
            }

            public String getCode() {
                return code == null ? "" : code;
            }

            public String getImage() {
                return image == null ? "" : image;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public int getDepartmentId() {
                return departmentId;
            }

            public String getAreas() {
                return areas == null ? "" : areas;
            }

            public int getAreasId() {
                return areasId;
            }

            public String getFloors() {
                return floors == null ? "" : floors;
            }

            public int getFloorsId() {
                return floorsId;
            }

            public String getClassroom() {
                return classroom == null ? "" : classroom;
            }

            public int getClassroomId() {
                return classroomId;
            }

            public String getWorkStation() {
                return workStation == null ? "" : workStation;
            }

            public int getWorkStaionId() {
                return workStaionId;
            }

            public String getClassify() {
                return classify == null ? "" : classify;
            }

            public String getCategory1() {
                return category1 == null ? "" : category1;
            }

            public int getCategoryId1() {
                return categoryId1;
            }

            public String getCategory2() {
                return category2 == null ? "" : category2;
            }

            public int getCategoryId2() {
                return categoryId2;
            }

            public String getCategory3() {
                return category3 == null ? "" : category3;
            }

            public int getCategoryId3() {
                return categoryId3;
            }

            public String getAdmin() {
                return admin == null ? "" : admin;
            }

            public int getAdminId() {
                return adminId;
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

            public int getGetWayNum() {
                return getWayNum;
            }

            public int getBorrow() {
                return borrow;
            }

            public int getMaintain() {
                return maintain;
            }

            public String getPeriod() {
                return period == null ? "" : period;
            }

            public int getPeriodNum() {
                return periodNum;
            }

            public int getPeriodUnit() {
                return periodUnit;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public int getAssetNum() {
                return assetNum;
            }

            public int getStatus() {
                return status;
            }

            public int getLossStatus() {
                return lossStatus;
            }

            public String getLoss() {
                return loss == null ? "" : loss;
            }

            public String getRests() {
                return rests == null ? "" : rests;
            }

            public String getUnit() {
                return unit == null ? "" : unit;
            }
        }
    }
}
