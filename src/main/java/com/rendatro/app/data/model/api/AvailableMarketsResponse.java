/*
 * Carries a list of RegionMarketBranch entries that can only be read from outside; the list starts
 * empty rather than null.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

public class AvailableMarketsResponse {

    private List<RegionMarketBranch> items = new ArrayList<>();

    public List<RegionMarketBranch> getItems() {
        return items;
    }
}
