/*
 * Carries a list of MarketItem entities plus a totalCount that is stored apart from the list size.
 * The list starts empty rather than null.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.ArrayList;
import java.util.List;

public class MarketItemsResponse {

    private List<MarketItem> items = new ArrayList<>();
    private int totalCount;

    public List<MarketItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
