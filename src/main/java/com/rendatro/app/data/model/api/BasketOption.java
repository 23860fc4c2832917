/*
 * Write-only pair of a delivery time slot uid and a market branch key. PlaceOrderRequest creates
 * one of these and fills it through its own setters.
 */
package com.rendatro.app.data.model.api;

public class BasketOption {

    private String deliveryTimeSlotUid;
    private String marketBranchKey;

    public void setDeliveryTimeSlotUid(String deliveryTimeSlotUid) {
        this.deliveryTimeSlotUid = deliveryTimeSlotUid;
    }

    public void setMarketBranchKey(String marketBranchKey) {
        this.marketBranchKey = marketBranchKey;
    }
}
