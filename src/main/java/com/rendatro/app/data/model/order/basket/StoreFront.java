package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.model.MarketBranch;

import java.util.List;

/**
 * The branch's home page: its message, the branch itself and the categories with their blocks.
 */
public class StoreFront {

    private String message;
    private MarketBranch marketBranch;
    private List<Category> categories;

    public String getMessage() {
        return message;
    }

    public MarketBranch getMarketBranch() {
        return marketBranch;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
