/*
 * Holds the subset of MarketItem fields that can be stored on its own: titles, images, prices,
 * quantity limits, step count, branch key and unit info. It is made from a MarketItem here and
 * turned back into one by MarketItem's entity constructor. Tag, healthAppleUrl and availability
 * are not carried across. Equality and hashing use the same four fields as MarketItem: uid, step
 * count and both prices.
 */
package com.rendatro.app.data.source.local.db.entity;

import java.util.List;

public class MarketItemEntity {

  private String imageUrl;
  private List<String> imageUrls;
  private String marketBranchKey;
  private int maximumQuantityStepCount;
  private int minimumQuantityStepCount;
  private int originalPrice;
  private int providedPrice;
  private int quantityStepCount;
  private String quantityType;
  private String subtitle;
  private String title;
  private String uid;
  private String unitInfo;

  /**
   * Leaves references null and ints at 0, so the object can be filled through the setters.
   */
  public MarketItemEntity() {

  }

  /**
   * Copies thirteen fields from the given item. The image URL list is the same list object the
   * item holds, because both getters return their field directly, so a change made through one is
   * seen through the other.
   */
  public MarketItemEntity(MarketItem marketItem) {

    this.uid = marketItem.getUid();
    this.title = marketItem.getTitle();
    this.subtitle = marketItem.getSubtitle();
    this.imageUrl = marketItem.getImageUrl();
    this.imageUrls = marketItem.getImageUrls();
    this.originalPrice = marketItem.getOriginalPrice();
    this.providedPrice = marketItem.getProvidedPrice();
    this.quantityType = marketItem.getQuantityType();
    this.minimumQuantityStepCount = marketItem.getMinimumQuantityStepCount();
    this.maximumQuantityStepCount = marketItem.getMaximumQuantityStepCount();
    this.marketBranchKey = marketItem.getMarketBranchKey();
    this.quantityStepCount = marketItem.getQuantityStepCount();
    this.unitInfo = marketItem.getUnitInfo();
  }

  /**
   * Same rule as MarketItem.equals: uid, step count and both prices must match. This entity's uid
   * must be non-null because it is dereferenced.
   */
  @Override
  public boolean equals(Object obj) {

    if (obj == null || !(obj instanceof MarketItemEntity)) {
      return false;
    }

    MarketItemEntity that = (MarketItemEntity) obj;
    if (this.uid.equals(that.uid) && this.quantityStepCount == that.quantityStepCount
      && this.providedPrice == that.providedPrice && this.originalPrice == that.originalPrice) {
      return true;
    }

    return false;
  }

  /**
   * Uses the same formula as MarketItem.hashCode, so an entity and a MarketItem built from it,
   * which share the same four values, produce the same hash; a null uid contributes 0.
   */
  @Override
  public int hashCode() {

    int result = uid == null ? 0 : uid.hashCode();
    result = 31 * result + quantityStepCount;
    result = 31 * result + providedPrice;
    result = 31 * result + originalPrice;
    return result;
  }

  public String getImageUrl() {

    return imageUrl;
  }

  public List<String> getImageUrls() {

    return imageUrls;
  }

  public String getMarketBranchKey() {

    return marketBranchKey;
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

  public int getQuantityStepCount() {

    return quantityStepCount;
  }

  public String getQuantityType() {

    return quantityType;
  }

  public String getSubtitle() {

    return subtitle;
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

  public void setImageUrl(String imageUrl) {

    this.imageUrl = imageUrl;
  }

  public void setImageUrls(List<String> imageUrls) {

    this.imageUrls = imageUrls;
  }

  public void setMarketBranchKey(String marketBranchKey) {

    this.marketBranchKey = marketBranchKey;
  }

  public void setMaximumQuantityStepCount(int maximumQuantityStepCount) {

    this.maximumQuantityStepCount = maximumQuantityStepCount;
  }

  public void setMinimumQuantityStepCount(int minimumQuantityStepCount) {

    this.minimumQuantityStepCount = minimumQuantityStepCount;
  }

  public void setOriginalPrice(int originalPrice) {

    this.originalPrice = originalPrice;
  }

  public void setProvidedPrice(int providedPrice) {

    this.providedPrice = providedPrice;
  }

  public void setQuantityStepCount(int quantityStepCount) {

    this.quantityStepCount = quantityStepCount;
  }

  public void setQuantityType(String quantityType) {

    this.quantityType = quantityType;
  }

  public void setSubtitle(String subtitle) {

    this.subtitle = subtitle;
  }

  public void setTitle(String title) {

    this.title = title;
  }

  public void setUid(String uid) {

    this.uid = uid;
  }

  public void setUnitInfo(String unitInfo) {

    this.unitInfo = unitInfo;
  }
}
