/*
 * Describes one line of an order basket: the market item ordered, a comment, and a shop status
 * with its reason string. Each field has a plain getter and setter, and nothing ties status to
 * reason, so either may be null on its own.
 */
package com.rendatro.app.data.model.order.active_order;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

public class OrderBasketItem {
    private String uid;
    private String comment;
    /**
     * Free-form string; no set of allowed values is enforced in this class.
     */
    private String shopStatus;
    private String shopStatusReason;
    private MarketItem marketItem;

    public String getComment() {
        return comment;
    }

    public MarketItem getMarketItem() {
        return marketItem;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public String getShopStatusReason() {
        return shopStatusReason;
    }

    public String getUid() {
        return uid;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMarketItem(MarketItem marketItem) {
        this.marketItem = marketItem;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    public void setShopStatusReason(String shopStatusReason) {
        this.shopStatusReason = shopStatusReason;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
