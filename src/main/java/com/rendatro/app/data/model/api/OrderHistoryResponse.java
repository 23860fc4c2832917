/*
 * Carries a list of OrderHistory entries plus a totalCount that is stored apart from the list
 * size. The list starts empty rather than null.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.order.OrderHistory;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryResponse {

    private List<OrderHistory> items = new ArrayList<>();
    private int totalCount;

    public List<OrderHistory> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
