/*
 * Pairs a list of gift items with a totalCount that is stored separately. Nothing here derives the
 * count from items.size().
 */
package com.rendatro.app.data.model.giftshop;

import java.util.List;

public class GiftResponse {

    private List<GiftItem> items;
    private int totalCount;

    public List<GiftItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setItems(List<GiftItem> items) {
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
