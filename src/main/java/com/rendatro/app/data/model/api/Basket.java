/*
 * Holds one basket: its uid, market branch, delivery, basket items and custom subtitle, plus its
 * final and total original prices as ints. Every field is private with only a getter, and the
 * items list starts empty.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.order.basket.Delivery;

import java.util.ArrayList;
import java.util.List;

public class Basket {

    private String customSubtitle;
    private Delivery delivery;
    /**
     * finalPrice and totalOriginalPrice are stored as given; nothing here derives them from each
     * other or from the items.
     */
    private int finalPrice;
    private List<BasketItem> items = new ArrayList<>();
    private MarketBranch marketBranch;
    private int totalOriginalPrice;
    private String uid;

    public String getCustomSubtitle() {
        return customSubtitle;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public List<BasketItem> getItems() {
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
}
