/*
 * Holds a category id, a display name and a list of gift items. addGiftItem appends to the same
 * list that getGiftItemList returns, and setGiftItemList replaces that list outright.
 */
package com.rendatro.app.data.model.giftshop;

import java.util.ArrayList;
import java.util.List;

public class GiftCategory {

    /**
     * Starts as an empty ArrayList, so addGiftItem works before any setter has been called.
     */
    private List<GiftItem> giftItemList = new ArrayList<>();
    private String categoryUid;
    private String name;

    public GiftCategory(String categoryUid) {
        this.categoryUid = categoryUid;
    }

    public void addGiftItem(GiftItem item) {
        giftItemList.add(item);
    }

    public List<GiftItem> getGiftItemList() {
        return giftItemList;
    }

    public String getName() {
        return name;
    }

    public void setGiftItemList(List<GiftItem> giftItemList) {
        this.giftItemList = giftItemList;
    }

    public void setName(String name) {
        this.name = name;
    }

}
