/*
 * Collects a review: a score, problem texts for delivery, personnel and other issues, an extra
 * comment, and per-item entries. Each entry names a shopped basket item uid and its problem. Only
 * items has a getter; every other field can only be written.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

public class ReviewRequest {

    private String deliveryProblems;
    private String extraComment;
    /**
     * The list starts empty, so callers can add to the list from getItems directly. setItems
     * replaces the whole list, and getItems then returns the new one.
     */
    private List<Item> items = new ArrayList<>();

    private String otherProblems;

    private String personnelProblems;
    /**
     * A primitive int, so an unset score reads 0.
     */
    private int score;

    public List<Item> getItems() {
        return items;
    }

    public void setDeliveryProblems(String deliveryProblems) {
        this.deliveryProblems = deliveryProblems;
    }

    public void setExtraComment(String extraComment) {
        this.extraComment = extraComment;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setOtherProblems(String otherProblems) {
        this.otherProblems = otherProblems;
    }

    public void setPersonnelProblems(String personnelProblems) {
        this.personnelProblems = personnelProblems;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public static class Item {

        private String problem;

        private String shoppedBasketItemUid;

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public void setShoppedBasketItemUid(String shoppedBasketItemUid) {
            this.shoppedBasketItemUid = shoppedBasketItemUid;
        }
    }
}
