/*
 * Pairs a section key with a hint string, both read-only; getKey results can be compared against
 * the Key constants.
 */
package com.rendatro.app.data.model;

public class SectionInfo {
    private String key;
    private String hint;

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public static class Key{
        public static final String REPLACE_ITEM = "replaceItem";
        public static final String GIFT_SHOP = "giftShop";
        public static final String RECEIVING_POINT_FOR_ORDER = "receivingPointForOrder";
    }
}
