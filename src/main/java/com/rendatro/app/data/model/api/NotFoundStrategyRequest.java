/*
 * Builds a partial update with one Item that holds a nested NotFoundStrategy. The constructor adds
 * that Item, and every outer setter forwards to element 0. The Item in turn passes the strategy
 * and replacement uid on to its nested object. The strategy and replacement uid therefore sit one
 * level deeper than the item uid and quantity.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

/**
 * It's the request when the user says what to do if a requested MarketItem was not found.
 */
public class NotFoundStrategyRequest {

    private String updateStrategy = "partial";
    private List<Item> updates = new ArrayList<>();

    public NotFoundStrategyRequest() {
        // Needed before any setter call, since they all read updates.get(0); on an empty list they
        // would throw IndexOutOfBoundsException.
        updates.add(new Item());
    }

    public void setMarketItemUid(String marketItemUid) {
        updates.get(0).setMarketItemUid(marketItemUid);
    }

    public void setNewQuantity(int newQuantity) {
        updates.get(0).setNewQuantity(newQuantity);
    }

    public void setReplacementMbiiUid(String replacementMbiiUid) {
        updates.get(0).setReplacementMbiiUid(replacementMbiiUid);
    }

    public void setStrategy(String strategy) {
        updates.get(0).setStrategy(strategy);
    }

    static class NotFoundStrategy {

        private String replacementMbiiUid;

        private String strategy;

        public void setReplacementMbiiUid(String replacementMbiiUid) {
            this.replacementMbiiUid = replacementMbiiUid;
        }

        public void setStrategy(String strategy) {
            this.strategy = strategy;
        }
    }

    static class Item {

        private String marketItemUid;
        private int newQuantity;
        /**
         * Created at once so the two strategy setters can forward without a null check. If neither
         * is called, the nested object still exists with both of its fields null.
         */
        private NotFoundStrategy itemNotFoundStrategy = new NotFoundStrategy();

        public Item() {
        }

        public void setMarketItemUid(String marketItemUid) {
            this.marketItemUid = marketItemUid;
        }

        public void setNewQuantity(int newQuantity) {
            this.newQuantity = newQuantity;
        }

        public void setReplacementMbiiUid(String replacementMbiiUid) {
            itemNotFoundStrategy.setReplacementMbiiUid(replacementMbiiUid);
        }

        public void setStrategy(String strategy) {
            itemNotFoundStrategy.setStrategy(strategy);
        }
    }

}
