package com.selrolin.smarttraining.model.post;

import java.util.List;

/**
 * Body of assets/maintain/addMaintain from the multi-asset screen: one entry per asset with the
 * maintenance items, supplier, price (key "pirce", as the other maintenance bodies spell it) and
 * cause.
 */
public class ScrapApplyAddPostDto {
    /**
     * Only a setter exists, so this body is filled once and not read back through this class.
     */
    private List<AssetsMaintainListBean> assetsMaintainList;

    public void setAssetsMaintainList(List<AssetsMaintainListBean> assetsMaintainList) {
        this.assetsMaintainList = assetsMaintainList;
    }

    /**
     * One asset's maintenance request; the getters also serve fastjson when the list is logged.
     */
    public static class AssetsMaintainListBean {
        private String items;
        private String supplier;
        /**
         * Price travels as the text typed, not a number; renaming the field or its accessors moves
         * the key away from "pirce".
         */
        private String pirce;
        private String cause;
        private int assetsId;

        /**
         * assetsId has no setter, so it is fixed here; the string fields can be replaced later and
         * read back as empty when null.
         */
        public AssetsMaintainListBean(String items, String supplier, String pirce, String cause, int assetsId) {
            this.items = items;
            this.supplier = supplier;
            this.pirce = pirce;
            this.cause = cause;
            this.assetsId = assetsId;
        }

        public String getItems() {
            return items == null ? "" : items;
        }

        public void setItems(String items) {
            this.items = items;
        }

        public String getSupplier() {
            return supplier == null ? "" : supplier;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }

        public String getPirce() {
            return pirce == null ? "" : pirce;
        }

        public void setPirce(String pirce) {
            this.pirce = pirce;
        }

        public String getCause() {
            return cause == null ? "" : cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public int getAssetsId() {
            return assetsId;
        }
    }
}
