/*
 * Delivery details for one record chosen by an int id: the contact, mobile number, delivery time,
 * logistics and courier code, all held as Strings. Every String getter returns "" in place of a
 * stored null. Callers can therefore read any field without a null check, but they cannot tell an
 * unset value from an empty one.
 */
package com.selrolin.smarttraining.model.supplier;

public class DelDto {
    /**
     * A primitive int, so an id that was never set reads as 0, not null.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String deliveryContact;
    private String deliveryMobile;
    private String deliveryTime;
    private String logistics;//配送物流

    public String getDeliveryContact() {
        return deliveryContact == null ? "" : deliveryContact;
    }

    public void setDeliveryContact(String deliveryContact) {
        this.deliveryContact = deliveryContact;
    }

    public String getDeliveryMobile() {
        return deliveryMobile == null ? "" : deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public String getDeliveryTime() {
        return deliveryTime == null ? "" : deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }


    public String getLogistics() {
        return logistics == null ? "" : logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getCourierCode() {
        return courierCode == null ? "" : courierCode;
    }

    public void setCourierCode(String courierCode) {
        this.courierCode = courierCode;
    }

    /**
     * It is declared after its accessors, but Java lets the methods use it regardless of field
     * order.
     */
    private String courierCode;//物流编号


}
