package com.rendatro.app.data.model.giftshop;

/**
 * A gift category as the server lists it, before its gifts are grouped under it.
 */
public class GiftCategoryItem {

    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
