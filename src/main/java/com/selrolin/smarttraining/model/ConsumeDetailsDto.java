/*
 * Reads one consumable's details: DataBean wraps a single ConsumeBean with its keeper, supplier,
 * brand, model, unit, stock, prices and remark. ConsumeBean is Serializable, so it can be handed
 * on whole, and it can also be built directly through its five-argument constructor. Text getters
 * give "" for null, while numbers keep 0 or 0.0 when unset.
 */
package com.selrolin.smarttraining.model;

import java.io.Serializable;

/**
 * Reply of consume/detail: one consumable.
 */
public class ConsumeDetailsDto {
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
         * getConsume has no default, so it can be null; getData can be null too.
         */
        private ConsumeBean consume;

        public ConsumeBean getConsume() {
            return consume;
        }

        public static class ConsumeBean implements Serializable {
            private int id;
            private String name;
            private String admin; // 负责人
            /**
             * The keeper and the supplier each come as a display name plus an id; the ids are 0
             * when absent.
             */
            private int adminId;
            private String supplier;
            private int supplierId;
            private String trademark; // 品牌
            private String typeCode; // 规格型号
            private String unit;
            private int repertoryNum; // 库存数量
            /**
             * unitPrice and totalMoney are doubles here, while ConsumeDto and ConsumeRecordDto
             * keep money as text; this class does not relate totalMoney to unitPrice times
             * repertoryNum.
             */
            private double unitPrice;
            private double totalMoney;
            private String remark;

            /**
             * Sets only id, name, admin, typeCode and unit, and every other field keeps its
             * default. Example: new ConsumeBean(3, "Glue", "A", "G-1", "pcs") returns "" from
             * getSupplier and getRemark, 0 from getRepertoryNum and 0.0 from getUnitPrice.
             */
            public ConsumeBean(int id, String name, String admin, String typeCode, String unit) {
                this.id = id;
                this.name = name;
                this.admin = admin;
                this.typeCode = typeCode;
                this.unit = unit;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name == null ? "" : name;
            }

            public String getAdmin() {
                return admin == null ? "" : admin;
            }

            public int getAdminId() {
                return adminId;
            }

            public String getSupplier() {
                return supplier == null ? "" : supplier;
            }

            public int getSupplierId() {
                return supplierId;
            }

            public String getTrademark() {
                return trademark == null ? "" : trademark;
            }

            public String getTypeCode() {
                return typeCode == null ? "" : typeCode;
            }

            public String getUnit() {
                return unit == null ? "" : unit;
            }

            public int getRepertoryNum() {
                return repertoryNum;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public double getTotalMoney() {
                return totalMoney;
            }

            public String getRemark() {
                return remark == null ? "" : remark;
            }
        }
    }
}
