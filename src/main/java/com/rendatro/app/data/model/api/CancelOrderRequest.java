/*
 * Mutable pair of an order code and a cancellation reason, both strings with one getter and one
 * setter each.
 */
package com.rendatro.app.data.model.api;

public class CancelOrderRequest {

    private String orderCode;

    private String reason;

    public String getOrderCode() {
        return orderCode;
    }

    public String getReason() {
        return reason;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
