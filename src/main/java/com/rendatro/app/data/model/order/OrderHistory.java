/*
 * Summarizes one past order with its code, price, status, summary text, uid and MarketItem list.
 * The branch list is exposed only through its first element.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;

public class OrderHistory {

    private String code;
    private List<MarketItem> items;
    private List<MarketBranch> marketBranches;
    private int price;
    private String status;
    private String summary;
    private String uid;

    public String getCode() {
        return code;
    }

    public List<MarketItem> getItems() {
        return items;
    }

    /**
     * Returns null when marketBranches is null and otherwise the first branch. An empty list
     * throws IndexOutOfBoundsException.
     */
    public MarketBranch getMarketBranch() {
        return marketBranches == null ? null : marketBranches.get(0);
    }

    public int getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getSummary() {
        return summary;
    }

    public String getUid() {
        return uid;
    }

}
