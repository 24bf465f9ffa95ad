package com.selrolin.smarttraining.model.property;

/**
 * Body of assets/maintain/addMaintain for one asset: its id, the maintenance items, the price (key
 * "pirce") and the cause, and the supplier picked on the selection screen.
 */
public class MaintainAddPostDto {
    /**
     * The id, price and cause all go as Strings. assetsId and cause have setters only.
     */
    private String assetsId;
    private String items;
    private String pirce;
    private String cause;
    /**
     * supplier is null until one is picked. getSupplier then returns null, not an empty
     * SupplierBean.
     */
    private SupplierBean supplier;

    public void setAssetsId(String assetsId) {
        this.assetsId = assetsId;
    }

    public String getItems() {
        return items == null ? "" : items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getPirce() {
        return pirce == null ? "" : pirce;
    }

    public void setPirce(String pirce) {
        this.pirce = pirce;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public SupplierBean getSupplier() {
        return supplier;
    }

    public void setSupplier(SupplierBean supplier) {
        this.supplier = supplier;
    }

    /**
     * The supplier picked, by id and name.
     */
    public static class SupplierBean {
        private String id;
        private String name;

        public SupplierBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * id and name read "" when the bean was built with null.
         */
        public String getId() {
            return id == null ? "" : id;
        }

        public String getName() {
            return name == null ? "" : name;
        }
    }
}
