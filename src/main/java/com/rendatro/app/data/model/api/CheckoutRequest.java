/*
 * Sends a list of CheckoutMarketItem updates; the strategy stays fixed at partial because
 * updateStrategy has no setter.
 */
package com.rendatro.app.data.model.api;

import java.util.List;

public class CheckoutRequest {

    private String updateStrategy = "partial";
    private List<CheckoutMarketItem> updates;

    public void setUpdates(List<CheckoutMarketItem> updates) {
        this.updates = updates;
    }
}
