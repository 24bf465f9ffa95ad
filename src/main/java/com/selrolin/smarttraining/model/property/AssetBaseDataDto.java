/*
 * Holds the decoded reply of the asset base-data look-up: a result code, a message, and a data
 * block with two lists, departments and administrators. Both lists use the same id-and-name row
 * type.
 */
package com.selrolin.smarttraining.model.property;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of assets/findAdd: the departments (departmentMaps) an inventory can be assigned to.
 */
public class AssetBaseDataDto {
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
        private List<DepartmentMapsBean> departmentMaps;

        /**
         * When the reply has no departments, this returns a new empty list that is not stored, so
         * a picker can loop over it without a null check.
         */
        public List<DepartmentMapsBean> getDepartmentMaps() {
            return departmentMaps == null ? new ArrayList<>() : departmentMaps;
        }

        /**
         * The asset administrators (keepers) a picker offers, {id, name}.
         */
        private List<DepartmentMapsBean> adminList;

        public List<DepartmentMapsBean> getAdminList() {
            return adminList == null ? new ArrayList<>() : adminList;
        }

        public static class DepartmentMapsBean {
            /**
             * Ids are ints here, while AssetAddPostDto's beans keep ids as Strings. A picked row's
             * id therefore has to be turned into text before it goes into that form object.
             */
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
