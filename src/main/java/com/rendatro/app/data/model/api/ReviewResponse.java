/*
 * Holds a goToRating flag and a preferred market string, both read-only; the flag reads false when
 * unset.
 */
package com.rendatro.app.data.model.api;

public class ReviewResponse {

    private boolean goToRating;
    private String preferredMarket;

    public String getPreferredMarket() {
        return preferredMarket;
    }

    public boolean isGoToRating() {
        return goToRating;
    }
}
