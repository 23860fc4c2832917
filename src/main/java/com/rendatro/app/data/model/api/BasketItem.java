/*
 * Holds one basket line: the MarketItem, an optional replacement item, a comment, a not-found
 * strategy, int unit and final prices, and the quantity as a step count plus step-size and value
 * strings. Every field has a getter. Setters exist for the prices, the quantity fields, the market
 * item and the uid, while comment, notFoundStrategy and replacement can only be read.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

public class BasketItem {

    private String comment;
    /**
     * finalPrice is stored, not computed from the unit prices and step count. Changing one of
     * those leaves it as it was until setFinalPrice is called.
     */
    private int finalPrice;
    private MarketItem marketItem;
    private int marketUnitPrice;
    private String notFoundStrategy;
    private int originalUnitPrice;
    private int providedUnitPrice;
    private int quantityStepCount;
    /**
     * The step size and the quantity value are strings, so any arithmetic on them needs parsing by
     * the caller.
     */
    private String quantityStepSize;
    private String quantityValue;
    private MarketItem replacement;
    private String uid;

    public String getComment() {
        return comment;
    }

    public int getFinalPrice() {
        return finalPrice;
    }

    public MarketItem getMarketItem() {
        return marketItem;
    }

    public int getMarketUnitPrice() {
        return marketUnitPrice;
    }

    public String getNotFoundStrategy() {
        return notFoundStrategy;
    }

    public int getOriginalUnitPrice() {
        return originalUnitPrice;
    }

    public int getProvidedUnitPrice() {
        return providedUnitPrice;
    }

    public int getQuantityStepCount() {
        return quantityStepCount;
    }

    public String getQuantityStepSize() {
        return quantityStepSize;
    }

    public String getQuantityValue() {
        return quantityValue;
    }

    public MarketItem getReplacement() {
        return replacement;
    }

    public String getUid() {
        return uid;
    }

    public void setFinalPrice(int finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setMarketItem(MarketItem marketItem) {
        this.marketItem = marketItem;
    }

    public void setMarketUnitPrice(int marketUnitPrice) {
        this.marketUnitPrice = marketUnitPrice;
    }

    public void setOriginalUnitPrice(int originalUnitPrice) {
        this.originalUnitPrice = originalUnitPrice;
    }

    public void setProvidedUnitPrice(int providedUnitPrice) {
        this.providedUnitPrice = providedUnitPrice;
    }

    public void setQuantityStepCount(int quantityStepCount) {
        this.quantityStepCount = quantityStepCount;
    }

    public void setQuantityStepSize(String quantityStepSize) {
        this.quantityStepSize = quantityStepSize;
    }

    public void setQuantityValue(String quantityValue) {
        this.quantityValue = quantityValue;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
