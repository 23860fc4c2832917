/*
 * Builds a partial update for exactly one market item. The constructor adds a single Item, and
 * each setter writes into that first Item. The strategy stays fixed at partial because it has no
 * setter.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

public class MarketItemCommentRequest {

    private String updateStrategy = "partial";
    private List<Item> updates = new ArrayList<>();

    public MarketItemCommentRequest() {
        // Every setter reads index 0, so this add must happen before any of them run; on an empty
        // list they would throw IndexOutOfBoundsException.
        updates.add(new Item());
    }

    public void setComment(String comment) {
        updates.get(0).setComment(comment);
    }

    public void setMarketItemUid(String marketItemUid) {
        updates.get(0).setMarketItemUid(marketItemUid);
    }

    public void setNewQuantity(int newQuantity) {
        updates.get(0).setNewQuantity(newQuantity);
    }

    static class Item {

        private String comment;
        private String marketItemUid;
        /**
         * A primitive int, so an Item whose quantity is never set carries 0.
         */
        private int newQuantity;

        Item() {
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setMarketItemUid(String marketItemUid) {
            this.marketItemUid = marketItemUid;
        }

        public void setNewQuantity(int newQuantity) {
            this.newQuantity = newQuantity;
        }
    }
}
