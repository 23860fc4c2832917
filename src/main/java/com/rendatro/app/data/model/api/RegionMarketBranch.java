/*
 * Pairs a MarketBranch with region data: a key, an availability string, background photo and logo
 * URLs, branch and region titles, and a region uid. All of these are exposed through getters only.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.MarketBranch;

public class RegionMarketBranch {

    /**
     * A free-form string; no allowed values are checked here.
     */
    private String availability;
    private String bgPhotoUrl;
    private String key;
    private String logoUrl;
    private MarketBranch marketBranch;
    private String marketBranchTitle;
    private String regionTitle;
    private String regionUid;

    public String getAvailability() {
        return availability;
    }

    public String getBgPhotoUrl() {
        return bgPhotoUrl;
    }

    public String getKey() {
        return key;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public MarketBranch getMarketBranch() {
        return marketBranch;
    }

    public String getMarketBranchTitle() {
        return marketBranchTitle;
    }

    public String getRegionTitle() {
        return regionTitle;
    }

    public String getRegionUid() {
        return regionUid;
    }
}
