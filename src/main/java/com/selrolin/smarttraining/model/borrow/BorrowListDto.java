/*
 * Models the borrow-list reply: data holds a page of rows and two filter lists whose element types
 * come from the nested department and asset-category beans of PropertyManagerDto. The row bean
 * differs from the other reply beans: it is Serializable and has setters for most fields, so rows
 * can be edited, marked with the choose flag and passed on. List getters give an empty list for a
 * missing list; getPage returns null when the reply has no page.
 */
package com.selrolin.smarttraining.model.borrow;

import com.selrolin.smarttraining.model.property.PropertyManagerDto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the borrow lists (assets/borrow/borrowsList, auditList, yesBorrowList): one page of
 * borrow records and the department and category lists for the filter.
 */
public class BorrowListDto {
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
        /**
         * The element type belongs to PropertyManagerDto, so a change to that nested class also
         * changes how this list is read.
         */
        private List<PropertyManagerDto.DataBean.DepartmentBean> department;
        private List<PropertyManagerDto.DataBean.AssetsCategoryBean> assetsCategory;

        public PageBean getPage() {
            return page;
        }

        public List<PropertyManagerDto.DataBean.DepartmentBean> getDepartment() {
            return department == null ? new ArrayList<>() : department;
        }

        public List<PropertyManagerDto.DataBean.AssetsCategoryBean> getAssetsCategory() {
            return assetsCategory == null ? new ArrayList<>() : assetsCategory;
        }

        public static class PageBean {
            /**
             * Named hasNext and read by isHasNext; a missing flag means false.
             */
            private boolean hasNext;
            private List<ResultBean> result;

            public boolean isHasNext() {
                return hasNext;
            }

            public List<ResultBean> getResult() {
                // While the list is absent, every call returns a separate new list, so rows added
                // to it are not kept in the page.
                return result == null ? new ArrayList<>() : result;
            }

            /**
             * One borrowable asset or borrow record. Rows travel in intents inside a HashMap, so it
             * is Serializable; choose is the local selection flag.
             */
            public static class ResultBean implements Serializable {
                private int id;
                private String name;
                private String code;
                private String image;
                private String department;
                private String area;
                private String classify;
                /**
                 * An int, so a missing status reads as 0.
                 */
                private int status;
                /**
                 * userName, time and returnTime have getters only; the setters on this class cover
                 * the other fields.
                 */
                private String userName;
                private String time;
                private String returnTime;
                /**
                 * Starts false on every newly built row, and only setChoose changes it.
                 */
                private boolean choose;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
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

                public String getClassify() {
                    return classify == null ? "" : classify;
                }

                public void setClassify(String classify) {
                    this.classify = classify;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUserName() {
                    return userName == null ? "" : userName;
                }

                public String getTime() {
                    return time == null ? "" : time;
                }

                public String getReturnTime() {
                    return returnTime == null ? "" : returnTime;
                }

                public boolean isChoose() {
                    return choose;
                }

                /**
                 * Changes only this object; a copy serialized earlier keeps the flag it had at
                 * that moment.
                 */
                public void setChoose(boolean choose) {
                    this.choose = choose;
                }
            }
        }
    }
}
