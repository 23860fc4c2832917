/*
 * Describes one market item in detail: prices as ints, quantity type and step counts,
 * availability, images, badges, a details string, suggested items and a tag. Descriptions and the
 * favourite flag live in the nested Item, and getDescription and isFavorite reach through it so
 * callers need not handle a missing Item themselves. Only healthAppleUrl, tag and unitInfo have
 * setters here; every other field is only read through a getter.
 */
package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.Tag;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.ArrayList;
import java.util.List;

public class MarketItemInfoResponse {
    private List<String> badges;
    private String uid;
    private String title;
    private String subtitle;
    private String unitInfo;
    private String quantityType;
    /**
     * Neither step count is checked against the other in this class.
     */
    private int minimumQuantityStepCount;
    private int maximumQuantityStepCount;
    private int originalPrice;
    private int providedPrice;
    private boolean available;
    private String imageUrl;
    private List<String> imageUrls;
    private String healthAppleUrl;
    private String details;
    /**
     * Starts as an empty list, so getSuggestedItems returns an empty list rather than null unless
     * the field is replaced.
     */
    private List<MarketItem> suggestedItems = new ArrayList<>();
    private Item item;
    private Tag tag;

    public List<String> getBadges() {
        return badges;
    }

    public List<Description> getDescription() {
        // Gives null, not an empty list, when item is absent, so callers must check for null.
        return item == null ? null : item.getDescriptions();
    }

    public String getDetails() {
        return details;
    }

    public String getHealthAppleUrl() {
        return healthAppleUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getQuantityType() {
        return quantityType;
    }

    public int getMaximumQuantityStepCount() {
        return maximumQuantityStepCount;
    }

    public int getMinimumQuantityStepCount() {
        return minimumQuantityStepCount;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getProvidedPrice() {
        return providedPrice;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<MarketItem> getSuggestedItems() {
        return suggestedItems;
    }

    public Tag getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getUnitInfo() {
        return unitInfo;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isFavorite() {
        // False when item is absent, so a missing Item reads as not favourite.
        return item != null && item.isFavorite();
    }

    public void setHealthAppleUrl(String healthAppleUrl) {
        this.healthAppleUrl = healthAppleUrl;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setUnitInfo(String unitInfo) {
        this.unitInfo = unitInfo;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing MarketItemInfoResponse.
     */
    public class Item {
        private List<Description> descriptions;
        private boolean favorite;

        public List<Description> getDescriptions() {
            return descriptions;
        }

        public boolean isFavorite() {
            return favorite;
        }
    }
}
