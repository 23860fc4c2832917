/*
 * Describes one invoice line: a MarketItem, original and provided prices per unit and in total,
 * quantity step data, a shop status with its reason, and a list of InvoiceShoppedItem baskets. All
 * accessors are read-only. No total is computed here from unit price and quantity.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;

public class InvoiceItem {

    private MarketItem marketItem;

    private int originalUnitPrice;

    private int providedUnitPrice;

    private int quantityStepCount;

    /**
     * Step size and quantity value are doubles, so they allow fractional quantities; step count
     * stays a whole int.
     */
    private double quantityStepSize;

    private double quantityValue;

    private String shopStatus;

    private String shopStatusReason;

    /**
     * Has no initializer, so it is null until assigned, unlike the lists in Invoice and Factor.
     */
    private List<InvoiceShoppedItem> shoppedBaskets;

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

    public String getShopStatus() {
        return shopStatus;
    }

    public String getShopStatusReason() {
        return shopStatusReason;
    }

    public List<InvoiceShoppedItem> getShoppedBaskets() {
        return shoppedBaskets;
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
