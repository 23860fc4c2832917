/*
 * Holds the options for one market item: a strategy string for when it is not found, an optional
 * replacement item, a comment and a favourite flag. resetStrategy clears the not-found choices
 * together while leaving the favourite flag alone.
 */
package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

public class MarketItemOption {
    private String notFoundStrategy;
    private MarketItem replacementItem;
    private String comment;
    private boolean favourite;

    public String getComment() {
        return comment;
    }


    public String getNotFoundStrategy() {
        return notFoundStrategy;
    }

    public MarketItem getReplacementItem() {
        return replacementItem;
    }

    public boolean isFavourite() {
        return favourite;
    }

    /**
     * Clears strategy, replacement and comment as one unit; favourite keeps its current value.
     */
    public void resetStrategy() {
        notFoundStrategy = null;
        replacementItem = null;
        comment = null;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setNotFoundStrategy(String notFoundStrategy) {
        this.notFoundStrategy = notFoundStrategy;
    }

    public void setReplacementItem(MarketItem replacementItem) {
        this.replacementItem = replacementItem;
    }
}
