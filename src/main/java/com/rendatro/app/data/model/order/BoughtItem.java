/*
 * Describes one purchased item with its branch name, item name, photo URL, quantity and prices.
 * Each field is a plain value with a matching getter and setter. Nothing links totalProvidedPrice
 * to providedUnitPrice or quantityStepCount, so any relation between them depends on whoever sets
 * them.
 */
package com.rendatro.app.data.model.order;

public class BoughtItem {

    private String branchName;

    private String itemName;

    private String photoUrl;

    /**
     * Prices are ints, so only whole amounts can be held.
     */
    private int providedUnitPrice;

    /**
     * A whole number of quantity steps; its meaning depends on quantityType.
     */
    private int quantityStepCount;

    private String quantityType;

    private int totalProvidedPrice;

    /**
     * Stays null unless setReplacementOf is called.
     */
    private String replacementOf;

    public String getBranchName() {
        return branchName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getProvidedUnitPrice() {
        return providedUnitPrice;
    }

    public int getQuantityStepCount() {
        return quantityStepCount;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public String getReplacementOf() {
        return replacementOf;
    }

    public int getTotalProvidedPrice() {
        return totalProvidedPrice;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setProvidedUnitPrice(int providedUnitPrice) {
        this.providedUnitPrice = providedUnitPrice;
    }

    public void setQuantityStepCount(int quantityStepCount) {
        this.quantityStepCount = quantityStepCount;
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }

    public void setReplacementOf(String replacementOf) {
        this.replacementOf = replacementOf;
    }

    public void setTotalProvidedPrice(int totalProvidedPrice) {
        this.totalProvidedPrice = totalProvidedPrice;
    }

}
