/*
 * Stores the original and final delivery price and the next delivery time, all as strings, so any
 * parsing or formatting happens outside this bean.
 */
package com.rendatro.app.data.model.order.basket;

public class Delivery {
    /**
     * Kept as text next to finalPrice; nothing here compares the two values.
     */
    private String originalPrice;
    private String finalPrice;
    private String nextDeliveryTime;

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getNextDeliveryTime() {
        return nextDeliveryTime;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setNextDeliveryTime(String nextDeliveryTime) {
        this.nextDeliveryTime = nextDeliveryTime;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }
}
