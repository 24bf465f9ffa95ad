package com.selrolin.smarttraining.model.consume;

/**
 * Body of consume/purchase/addressAndPutIn. With only the id it confirms the put-in; with type "1"
 * it also carries the delivery address, contact, mobile and remark.
 */
public class PurchasePutInPost {
    private String id;
    private String type;
    private String contact;
    private String mobile;
    private String address;
    private String remark;

    /**
     * Leaves type and all address fields null, which gives the confirm-only form.
     */
    public PurchasePutInPost(String id) {
        this.id = id;
    }

    /**
     * Pass type "1" here, then fill the address fields with the setters below.
     */
    public PurchasePutInPost(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
