package com.selrolin.smarttraining.model.supplier;

import java.util.List;

/**
 * Body of supplier/workbench/offer: the order id and one price per goods line.
 */
public class OfferDto {
    private int id;
    private List<OfferListBean> offerList;

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The caller's list is kept by reference, not copied, so changes made to it later show up in
     * this DTO.
     */
    public void setOfferList(List<OfferListBean> offerList) {
        this.offerList = offerList;
    }

    /**
     * The offered unit price of one goods line.
     */
    public static class OfferListBean {
        private int id;
        /**
         * A double passed through as given. Nothing here rounds it or checks that it is positive.
         */
        private double price;

        public void setId(int id) {
            this.id = id;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
