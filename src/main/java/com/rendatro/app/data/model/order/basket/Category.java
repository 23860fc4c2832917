/*
 * Represents a catalog section with a type taken from the nested TYPE constants, a name, title,
 * image, total item count, a preview list of top items and ad blocks. The static nothingToSeeMore
 * decides whether more items exist beyond that preview.
 */
package com.rendatro.app.data.model.order.basket;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.util.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class Category {
    private String uid;
    private String type;
    private String name;
    private String imageUrl;
    private String title;
    private int itemCount;
    private List<MarketItem> topItems;
    private List<AdBlock> blocks;

    /**
     * True when the category counts as empty to StringUtils.isEmptyValue, or when the preview
     * already covers the total: itemCount 8 with 5 top items gives false, while 5 with 5 gives
     * true. The emptiness test runs first, so the field reads are skipped for an empty value.
     */
    public static boolean nothingToSeeMore(Category category) {
        return StringUtils.isEmptyValue(category) || category.itemCount <= category.getTopItems().size();
    }

    public List<AdBlock> getBlocks() {
        return blocks;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public List<MarketItem> getTopItems() {
        return topItems;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String CAT = "cat";
        String ITEM = "item";
        String AD = "adzone";
    }
}
