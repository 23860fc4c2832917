/*
 * Write-only pair of a market item uid and its new quantity. The quantity is an int that stays 0
 * until it is set.
 */
package com.rendatro.app.data.model.api;

public class CheckoutMarketItem {

    private String marketItemUid;
    private int newQuantity;

    public void setMarketItemUid(String marketItemUid) {
        this.marketItemUid = marketItemUid;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }
}
