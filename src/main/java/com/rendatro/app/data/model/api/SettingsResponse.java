/*
 * Holds the current market branch and region, the profile, the financial balance, gift points, a
 * referral code, gift-shop and referral flags, and a geo point with its zoom. Most fields have
 * only getters. The geo point, its zoom and the gift point can also be overwritten through
 * setters.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.user.Profile;

public class SettingsResponse {

    private MarketBranch currentMarketBranch;
    private Region currentRegion;
    /**
     * The balance, zoom and gift point are boxed types, so each can be null, and unboxing one
     * without a check throws NullPointerException. The two flags are primitives and read false
     * when unset.
     */
    private Long financialBalance;
    private Float geoPointZoom;
    private Coordinate geoPoint;
    private Long giftPoint;
    private boolean giftShopEnabled;
    private Profile profile;
    private String referralCode;
    private boolean referralEnabled;

    public MarketBranch getCurrentMarketBranch() {
        return currentMarketBranch;
    }

    public Region getCurrentRegion() {
        return currentRegion;
    }

    public Long getFinancialBalance() {
        return financialBalance;
    }

    public Coordinate getGeoPoint() {
        return geoPoint;
    }

    public Float getGeoPointZoom() {
        return geoPointZoom;
    }

    public Long getGiftPoint() {
        return giftPoint;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public boolean isGiftShopEnabled() {
        return giftShopEnabled;
    }

    public boolean isReferralEnabled() {
        return referralEnabled;
    }

    public void setGeoPoint(Coordinate geoPoint) {
        this.geoPoint = geoPoint;
    }

    public void setGeoPointZoom(Float geoPointZoom) {
        this.geoPointZoom = geoPointZoom;
    }

    public void setGiftPoint(Long giftPoint) {
        this.giftPoint = giftPoint;
    }
}
