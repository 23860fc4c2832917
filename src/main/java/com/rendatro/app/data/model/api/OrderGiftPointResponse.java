/*
 * Holds a gift point count as a long, readable only through its getter.
 */
package com.rendatro.app.data.model.api;

public class OrderGiftPointResponse {

    private long giftPoint;

    public long getGiftPoint() {
        return giftPoint;
    }
}
