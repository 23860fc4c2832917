/*
 * Both values are given together in the only constructor and can be replaced later through
 * setters. No no-argument constructor exists, so every instance starts with both fields passed in.
 */
package com.rendatro.app.data.model.api;

/**
 * To change the delivery time slot uid of an order
 */
public class ChangeDeliveryTimeRequest {

    private String orderCode;
    private String newTimeSlotUid;

    public ChangeDeliveryTimeRequest(String orderCode, String newTimeSlotUid) {
        this.orderCode = orderCode;
        this.newTimeSlotUid = newTimeSlotUid;
    }

    public String getNewTimeSlotUid() {
        return newTimeSlotUid;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setNewTimeSlotUid(String newTimeSlotUid) {
        this.newTimeSlotUid = newTimeSlotUid;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
