/*
 * Carries the same price, quantity and reason fields as InvoiceItem but has no shopStatus and no
 * nested basket list. That makes it the innermost level of the invoice structure. All accessors
 * are read-only.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

public class InvoiceShoppedItem {

    private MarketItem marketItem;

    private int originalUnitPrice;

    private int providedUnitPrice;

    private int quantityStepCount;

    private double quantityStepSize;

    private double quantityValue;

    private String shopStatusReason;

    private int totalOriginalPrice;

    private int totalProvidedPrice;

    private String uid;

    public MarketItem getMarketItem() {
        return marketItem;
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

    public double getQuantityStepSize() {
        return quantityStepSize;
    }

    public double getQuantityValue() {
        return quantityValue;
    }

    public String getShopStatusReason() {
        return shopStatusReason;
    }

    public int getTotalOriginalPrice() {
        return totalOriginalPrice;
    }

    public int getTotalProvidedPrice() {
        return totalProvidedPrice;
    }

    public String getUid() {
        return uid;
    }

}
