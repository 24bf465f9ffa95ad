package com.selrolin.smarttraining.model.borrow;

import java.util.List;

/**
 * Body of assets/borrow/addBorrows: the goods to borrow, each with its own remark, the cause and
 * the return time ("yyyy-MM-dd HH:00:00").
 */
public class BorrowAddPostDto {
    /**
     * assetsList and cause have setters only, because they are written for the body and never read
     * back here.
     */
    private List<AssetsListBean> assetsList;
    private String cause;
    private String returnTime;

    public void setAssetsList(List<AssetsListBean> assetsList) {
        this.assetsList = assetsList;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getReturnTime() {
        return returnTime == null ? "" : returnTime;
    }

    /**
     * Minutes and seconds are always zero, so a 14 o'clock return has the time part "14:00:00".
     */
    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * One borrowed asset: its id and the remark typed for it.
     */
    public static class AssetsListBean {
        private int id;
        private String remark;

        /**
         * There are no setters, so an asset row is fixed once built.
         */
        public AssetsListBean(int id, String remark) {
            this.id = id;
            this.remark = remark;
        }
    }
}
