/*
 * Models one basket inside an active order: a uid, a custom subtitle, the total original price and
 * final price as whole ints, the market branch it belongs to and its list of items. It is a
 * mutable bean with a getter and setter for every field and no logic of its own, so nothing here
 * keeps the two prices consistent.
 */
package com.rendatro.app.data.model.order.active_order;

import com.rendatro.app.data.model.MarketBranch;

import java.util.List;

public class OrderBasket {
    private String uid;
    private String customSubtitle;
    private int totalOriginalPrice;
    private int finalPrice;
    private MarketBranch marketBranch;
    /**
     * Held by reference as given to setItems, with no null handling or copying.
     */
    private List<OrderBasketItem> items;

    public String getCustomSubtitle() {
        return customSubtitle;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public List<OrderBasketItem> getItems() {
        return items;
    }

    public MarketBranch getMarketBranch() {
        return marketBranch;
    }

    public int getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public String getUid() {
        return uid;
    }

    public void setCustomSubtitle(String customSubtitle) {
        this.customSubtitle = customSubtitle;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setItems(List<OrderBasketItem> items) {
        this.items = items;
    }

    public void setMarketBranch(MarketBranch marketBranch) {
        this.marketBranch = marketBranch;
    }

    public void setTotalOriginalPrice(int totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
