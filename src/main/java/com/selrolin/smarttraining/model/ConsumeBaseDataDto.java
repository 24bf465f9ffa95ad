package com.selrolin.smarttraining.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of consume/findBasicData: the people who can keep consumables. ConsumeAdminBean also
 * carries the departments of the stock-taking form to the user picker.
 */
public class ConsumeBaseDataDto {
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
         * The consumables administrators and the suppliers, both {id, name}; the picker screen
         * lists them.
         */
        private List<ConsumeAdminBean> consumeAdmin;
        private List<ConsumeAdminBean> supplierList;

        /**
         * Each list getter returns a new empty list while its field is null. Choices marked on
         * such a list are not kept.
         */
        public List<ConsumeAdminBean> getConsumeAdmin() {
            return consumeAdmin == null ? new ArrayList<>() : consumeAdmin;
        }

        public List<ConsumeAdminBean> getSupplierList() {
            return supplierList == null ? new ArrayList<>() : supplierList;
        }

        /**
         * Serializable, with no no-argument constructor. Instances are made with name and id, and
         * choose starts false.
         */
        public static class ConsumeAdminBean implements Serializable {
            private String name;
            private int id;
            private boolean choose; // chosen on screen; not sent by the server

            /**
             * name may be passed as null; getName still returns "".
             */
            public ConsumeAdminBean(String name, int id) {
                this.name = name;
                this.id = id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public int getId() {
                return id;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}
