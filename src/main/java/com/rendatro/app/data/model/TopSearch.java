/*
 * One entry in a top-search list, marked by type as either a search or a category. It holds a
 * title, a Category and an optional parent entry, and setters let callers build and link entries.
 */
package com.rendatro.app.data.model;

import com.rendatro.app.data.model.order.basket.Category;

public class TopSearch {
    private String type;
    private Category category;
    private String title;
    /**
     * Links this entry to another TopSearch; following getParent() repeatedly walks upward until
     * it reaches a null parent.
     */
    private TopSearch parent;

    public Category getCategory() {
        return category;
    }

    public TopSearch getParent() {
        return parent;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setParent(TopSearch parent) {
        this.parent = parent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The two values type is meant to hold; setType accepts any string.
     */
    public static class Type {
        public static final String SEARCH = "search";
        public static final String CATEGORY = "category";
    }
}
