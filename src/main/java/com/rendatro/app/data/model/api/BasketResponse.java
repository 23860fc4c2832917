/*
 * Carries the list of baskets plus a total provided price. The list starts empty, and the total is
 * a separate int, not summed here.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

public class BasketResponse {

    private List<Basket> baskets = new ArrayList<>();
    private int totalProvidedPrice;

    public List<Basket> getBaskets() {
        return baskets;
    }

    public int getTotalProvidedPrice() {
        return totalProvidedPrice;
    }
}
