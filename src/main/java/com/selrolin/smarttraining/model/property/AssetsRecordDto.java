/*
 * Holds the parsed reply of an asset's record history: a result code and message, then data with
 * the list of records. Each record implements the adapter library's MultiItemEntity, so a
 * multi-type list adapter calls getItemType, which returns the record's type, to choose that row's
 * layout. One record class carries the fields of every kind; a row fills only the ones its kind
 * uses, and the String getters turn the rest into "".
 */
package com.selrolin.smarttraining.model.property;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/record: the history of one asset (data.result, not paged). Each row's type says
 * which layout shows it: 1 transfer, 2 maintenance, 3 scrap, 4 borrow.
 */
public class AssetsRecordDto {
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

    /**
     * Null when the reply has no data object; getResult below can only be reached once data
     * exists.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            // On null this returns a new empty list that is not stored, so an empty history shows
            // no rows and anything added to that list is lost.
            return result == null ? new ArrayList<>() : result;
        }

        public static class ResultBean implements MultiItemEntity {
            /**
             * A record whose reply lacks this key reads as 0, which is none of the four kinds
             * listed above.
             */
            private int type;//record kind, used as the item type
            private String assetsName;
            private String assetsCode;
            private String userName;
            private String applyArea;
            private String receptionArea;
            private String cause;
            private String time;
            private String classroom;
            private String classroomResult;
            private String classroomRemark;
            /**
             * The classroom, department and actual-work groups each end with their own time field
             * (cTime, dTime, fTime); their getters getcTime, getdTime and getfTime keep the
             * field's lower-case first letter.
             */
            private String cTime;
            private String department;
            private String departmentName;
            private String departmentResult;
            private String departmentRemark;
            private String dTime;
            private String items;
            private String supplier;
            /**
             * price and realityPrice are doubles that read 0.0 when absent, so a missing planned
             * or actual price looks the same as a price of zero.
             */
            private double price;
            private String realityItems;
            private String realitySupplier;
            private double realityPrice;
            private String fTime;
            private String remark;
            private String scrapAdmin;
            private String hsTime;
            private String returnTime;

            public String getAssetsName() {
                return assetsName == null ? "" : assetsName;
            }

            public String getAssetsCode() {
                return assetsCode == null ? "" : assetsCode;
            }

            public String getUserName() {
                return userName == null ? "" : userName;
            }

            public String getApplyArea() {
                return applyArea == null ? "" : applyArea;
            }

            public String getReceptionArea() {
                return receptionArea == null ? "" : receptionArea;
            }

            public String getCause() {
                return cause == null ? "" : cause;
            }

            public String getTime() {
                return time == null ? "" : time;
            }

            public String getClassroom() {
                return classroom == null ? "" : classroom;
            }

            public String getClassroomResult() {
                return classroomResult == null ? "" : classroomResult;
            }

            public String getClassroomRemark() {
                return classroomRemark == null ? "" : classroomRemark;
            }

            public String getcTime() {
                return cTime == null ? "" : cTime;
            }

            public String getDepartment() {
                return department == null ? "" : department;
            }

            public String getDepartmentName() {
                return departmentName == null ? "" : departmentName;
            }

            public String getDepartmentResult() {
                return departmentResult == null ? "" : departmentResult;
            }

            public String getDepartmentRemark() {
                return departmentRemark == null ? "" : departmentRemark;
            }

            public String getdTime() {
                return dTime == null ? "" : dTime;
            }

            public String getItems() {
                return items == null ? "" : items;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public double getPrice() {
                return price;
            }

            public String getRealityItems() {
                return realityItems == null ? "" : realityItems;
            }

            public String getRealitySupplier() {
                return realitySupplier == null ? "" : realitySupplier;
            }

            public double getRealityPrice() {
                return realityPrice;
            }

            public String getfTime() {
                return fTime == null ? "" : fTime;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }

            public String getScrapAdmin() {
                return scrapAdmin == null ? "" : scrapAdmin;
            }

            public String getHsTime() {
                return hsTime == null ? "" : hsTime;
            }

            public String getReturnTime() {
                return returnTime == null ? "" : returnTime;
            }

            /**
             * The only reader of type; the class has no getType, so code outside reads the record
             * kind through this method.
             */
            @Override
            public int getItemType() {
                return type;
            }
        }
    }
}
