/*
 * Write-only request holding a market branch key, a region uid and a strategy string. Only setters
 * exist, so each value stays null until it is set.
 */
package com.rendatro.app.data.model.api;

public class ChangeBranchRequest {

    private String marketBranchKey;
    private String regionUid;
    private String strategy;

    public void setMarketBranchKey(String marketBranchKey) {
        this.marketBranchKey = marketBranchKey;
    }

    public void setRegionUid(String regionUid) {
        this.regionUid = regionUid;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }
}
