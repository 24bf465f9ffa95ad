/*
 * Holds a parsed reply for one counted asset: the envelope (result, msg, data) wraps cacStatus,
 * the asset's full record in assetsDTO and a list of key/value pairs in map. Text getters give an
 * empty string for a missing value, except getPeriod, which returns the field as is and can be
 * null; getMap gives an empty list for a missing list. Only the envelope and MapBean have setters,
 * so MapBean entries can also be built or edited in code.
 */
package com.selrolin.smarttraining.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of checks/detail: one asset as found by the stock-taking, and the differences (map).
 */
public class InventoryResultDto {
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
         * cacStatus and the int ids and flags below read as 0 when the reply omits them.
         */
        private int cacStatus;
        private AssetsDTOBean assetsDTO;
        private List<MapBean> map;

        public int getCacStatus() {
            return cacStatus;
        }

        public AssetsDTOBean getAssetsDTO() {
            return assetsDTO;
        }

        public List<MapBean> getMap() {
            // When map is null a new empty list is returned each time and not kept, so additions
            // to it are lost; otherwise the stored list itself is returned.
            return map == null ? new ArrayList<>() : map;
        }

        /**
         * Asset record with getters only; nothing in this class writes its fields.
         */
        public static class AssetsDTOBean {
            private String name;
            private String code;
            private String image;
            private String department;
            /**
             * Each place is sent twice, as display text and as an int id; an absent id reads as 0,
             * while absent text reads as an empty string.
             */
            private int departmentId;
            private String area;
            private int areaId;
            private String floors;
            private int floorId;
            private String classroom;
            private int classroomId;
            private String workStation;
            private String classify;
            private String admin; // 保管人
            private String stateCode;
            private String modelNum;
            private String buyTime;
            /**
             * price is a double and reads as 0.0 when absent; the buy time and the other purchase
             * fields stay text.
             */
            private double price;
            private String supplier;
            private String manufacturer;
            private String getWay;
            private int borrow; // 1 可借用
            private int maintain; // 1 可保养
            /**
             * getPeriod has no null guard, so period alone among these text fields can come back
             * null; callers that concatenate or compare it need to check for null first.
             */
            private String period;
            private String content; // 备注
            private String lossStatus;
            private int status;
            /**
             * These are int flags; each reads as 0 when missing, the same as a sent 0.
             */
            private int isUpdate;
            private int isTong;

            public String getName() {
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

            public String getArea() {
                return area == null ? "" : area;
            }

            public int getAreaId() {
                return areaId;
            }

            public String getFloors() {
                return floors == null ? "" : floors;
            }

            public int getFloorId() {
                return floorId;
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

            public String getClassify() {
                return classify == null ? "" : classify;
            }

            public String getAdmin() {
                return admin == null ? "" : admin;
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

            public int getBorrow() {
                return borrow;
            }

            public int getMaintain() {
                return maintain;
            }

            public String getPeriod() {
                return period;
            }

            public String getContent() {
                return content == null ? "" : content;
            }

            public String getLossStatus() {
                return lossStatus == null ? "" : lossStatus;
            }

            public int getStatus() {
                return status;
            }

            public int getIsUpdate() {
                return isUpdate;
            }

            public int getIsTong() {
                return isTong;
            }
        }

        /**
         * One key/value pair of map; unlike the asset record it has setters, so code can build
         * entries, and both getters give an empty string for null.
         */
        public static class MapBean {
            private String key;
            private String value;

            public String getKey() {
                return key == null ? "" : key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value == null ? "" : value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
