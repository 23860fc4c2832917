/*
 * Pairs a list of gift history entries with a totalCount held apart from the list. The count is
 * not computed from items.size().
 */
package com.rendatro.app.data.model.giftshop.history;

import java.util.List;

public class GiftHistoryResponse {

    private int totalCount;
    private List<GiftHistoryItem> items;

    public List<GiftHistoryItem> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setItems(List<GiftHistoryItem> items) {
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

}
