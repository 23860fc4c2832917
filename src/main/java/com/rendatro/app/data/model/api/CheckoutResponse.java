/*
 * Holds a checkout result: an action string, a method string, the order code and a flag for
 * redirecting to the bank. Every field has both a getter and a setter.
 */
package com.rendatro.app.data.model.api;

public class CheckoutResponse {

    private String action;
    private String method;
    private String orderCode;
    /**
     * A primitive boolean, so it reads false when it was never set.
     */
    private boolean redirectToBank;

    public String getAction() {
        return action;
    }

    public String getMethod() {
        return method;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public boolean isRedirectToBank() {
        return redirectToBank;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setRedirectToBank(boolean redirectToBank) {
        this.redirectToBank = redirectToBank;
    }
}
