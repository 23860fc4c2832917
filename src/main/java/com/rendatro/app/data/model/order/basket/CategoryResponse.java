/*
 * Holds a category listing result: a type string, an item count, and lists of subcategories and
 * market items. Both lists start empty, so a freshly built instance returns empty lists rather
 * than null.
 */
package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.ArrayList;
import java.util.List;

public class CategoryResponse {
    private String type;
    private int itemCount;
    private List<Category> subcategories = new ArrayList<>();
    private List<MarketItem> items = new ArrayList<>();

    public int getItemCount() {
        return itemCount;
    }

    public List<MarketItem> getItems() {
        return items;
    }

    public List<Category> getSubcategories() {
        return subcategories;
    }

    public String getType() {
        return type;
    }
}
