/*
 * Pairs a Factor with a list of MarketItem entries. items starts as an empty list, while factor
 * has no initializer and no setter, so getFactor can return null.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.ArrayList;
import java.util.List;

public class Invoice {

    private Factor factor;
    private List<MarketItem> items = new ArrayList<>();

    public Factor getFactor() {
        return factor;
    }

    public List<MarketItem> getItems() {
        return items;
    }

}
