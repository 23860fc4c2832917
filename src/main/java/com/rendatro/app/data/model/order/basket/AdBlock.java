/*
 * Carries one advertising block with a uid, type, name, description and image URL, plus three
 * possible targets: a market item, a category or a URL. Only getters are declared, so the class
 * offers no way to change a block through its own methods.
 */
package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdBlock {
    private String uid;
    private String type;
    private String name;
    private String description;
    private MarketItem targetMarketItem;
    private AdBlockCategory targetCategory;
    private String targetUrl;
    private String imageUrl;

    public AdBlockCategory getCategory() {
        return targetCategory;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public MarketItem getTargetItem() {
        return targetMarketItem;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Groups the string values for the type field; source retention means the annotation is
     * discarded by the compiler, while the constants stay usable in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String SEARCH = "search";
        String CATEGORY = "category";
        String URL = "url";
        String SINGLE_ITEM = "singleitem";
    }
}
