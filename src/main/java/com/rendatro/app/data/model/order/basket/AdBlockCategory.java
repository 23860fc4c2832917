package com.rendatro.app.data.model.order.basket;

/**
 * The category or search an ad block leads to.
 */
public class AdBlockCategory {

    private String uid;
    private String type;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
