/*
 * Holds one active order as a plain mutable bean: its region, order code, uid, final price as an
 * int, address, delivery time, summary and the baskets it contains. Every field is read and
 * written only through its getter and setter, with no derived values or checks.
 */
package com.rendatro.app.data.model.order.active_order;

import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.OrderDeliveryTime;

import java.util.List;

public class ActiveOrder {
    private Region region;
    private String code;
    private String uid;
    private int finalPrice;
    private String address;
    private OrderDeliveryTime deliveryTime;
    private String summary;
    /**
     * Stored exactly as passed to setBaskets, not copied, so later changes to the caller's list
     * show through getBaskets.
     */
    private List<OrderBasket> baskets;

    public String getAddress() {
        return address;
    }

    public List<OrderBasket> getBaskets() {
        return baskets;
    }

    public OrderDeliveryTime getDeliveryTime() {
        return deliveryTime;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    /**
     * Reads the field code but is exposed under the name orderCode, matching setOrderCode.
     */
    public String getOrderCode() {
        return code;
    }

    public Region getRegion() {
        return region;
    }

    public String getSummary() {
        return summary;
    }

    public String getUid() {
        return uid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBaskets(List<OrderBasket> baskets) {
        this.baskets = baskets;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setOrderCode(String code) {
        this.code = code;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Writes deliveryTime despite the accessor name, and pairs with getDeliveryTime.
     */
    public void setTimeSlot(OrderDeliveryTime deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
