/*
 * Carries one market item's display and pricing data (titles, images, prices, quantity limits,
 * chosen step count, branch key, tag and availability) and can be passed between Android
 * components as a Parcelable. It is built from an item-info response, from a stored
 * MarketItemEntity, or from a branch key plus a BasketItem, and each constructor fills a different
 * subset of fields. The Parcel constructor reads fields in the same fixed order that writeToParcel
 * writes them. Equality and hashing look only at uid, step count and the two prices, so items that
 * differ in title or images still compare equal.
 */
package com.rendatro.app.data.source.local.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.data.model.Tag;
import com.rendatro.app.data.model.api.BasketItem;
import com.rendatro.app.data.model.order.basket.MarketItemInfoResponse;

import java.util.List;

public class MarketItem implements Parcelable {

  /**
   * The Parcelable contract needs this factory: it rebuilds an item through the protected Parcel
   * constructor and allocates typed arrays.
   */
  public static final Creator<MarketItem> CREATOR = new Creator<MarketItem>() {

    @Override
    public MarketItem createFromParcel(Parcel source) {

      return new MarketItem(source);
    }

    @Override
    public MarketItem[] newArray(int size) {

      return new MarketItem[size];
    }
  };

  private boolean available;
  private String healthAppleUrl;
  private String imageUrl;

  private List<String> imageUrls;
  private String marketBranchKey;
  private int maximumQuantityStepCount;
  /**
   * May be zero or negative; getValidMinimumQuantityStepCount then reports 1 instead.
   */
  private int minimumQuantityStepCount;
  private int originalPrice;
  private int providedPrice;
  /**
   * The chosen step count, taken from the entity or the BasketItem; it takes part in equals and
   * hashCode.
   */
  private int quantityStepCount;
  private String quantityType;
  private String subtitle;
  private Tag tag;
  private String title;
  private String uid;
  private String unitInfo;

  /**
   * Leaves references null, ints at 0 and available false.
   */
  public MarketItem() {

  }

  /**
   * Each read must match the position of its write in writeToParcel; reading one field out of
   * order shifts every later value. The Tag is resolved with this class's class loader, and
   * available is rebuilt from a single byte where any non-zero value means true.
   */
  protected MarketItem(Parcel in) {

    this.uid = in.readString();
    this.title = in.readString();
    this.subtitle = in.readString();
    this.imageUrl = in.readString();
    this.imageUrls = in.createStringArrayList();
    this.originalPrice = in.readInt();
    this.providedPrice = in.readInt();
    this.quantityType = in.readString();
    this.minimumQuantityStepCount = in.readInt();
    this.maximumQuantityStepCount = in.readInt();
    this.marketBranchKey = in.readString();
    this.quantityStepCount = in.readInt();
    this.available = in.readByte() != 0;
    this.tag = (Tag) in.readParcelable(getClass().getClassLoader());
    this.healthAppleUrl = in.readString();
    this.unitInfo = in.readString();
  }

  /**
   * marketBranchKey and quantityStepCount stay null and 0 until set through the setters.
   */
  public MarketItem(MarketItemInfoResponse marketItemInfoResponse) {

    this.uid = marketItemInfoResponse.getUid();
    this.title = marketItemInfoResponse.getTitle();
    this.subtitle = marketItemInfoResponse.getSubtitle();
    this.imageUrl = marketItemInfoResponse.getImageUrl();
    this.imageUrls = marketItemInfoResponse.getImageUrls();
    this.originalPrice = marketItemInfoResponse.getOriginalPrice();
    this.providedPrice = marketItemInfoResponse.getProvidedPrice();
    this.quantityType = marketItemInfoResponse.getQuantityType();
    this.minimumQuantityStepCount = marketItemInfoResponse.getMinimumQuantityStepCount();
    this.maximumQuantityStepCount = marketItemInfoResponse.getMaximumQuantityStepCount();
    this.healthAppleUrl = marketItemInfoResponse.getHealthAppleUrl();
    this.unitInfo = marketItemInfoResponse.getUnitInfo();
    this.tag = marketItemInfoResponse.getTag();
    // Here availability comes from the response, unlike the entity constructor below, which has no
    // source for it.
    this.available = marketItemInfoResponse.isAvailable();
  }

  /**
   * Copies only what MarketItemEntity stores: tag and healthAppleUrl stay null, and available is
   * set to true because the entity holds no availability flag.
   */
  public MarketItem(MarketItemEntity marketItemEntity) {

    this.uid = marketItemEntity.getUid();
    this.title = marketItemEntity.getTitle();
    this.subtitle = marketItemEntity.getSubtitle();
    this.imageUrl = marketItemEntity.getImageUrl();
    this.imageUrls = marketItemEntity.getImageUrls();
    this.originalPrice = marketItemEntity.getOriginalPrice();
    this.providedPrice = marketItemEntity.getProvidedPrice();
    this.quantityType = marketItemEntity.getQuantityType();
    this.minimumQuantityStepCount = marketItemEntity.getMinimumQuantityStepCount();
    this.maximumQuantityStepCount = marketItemEntity.getMaximumQuantityStepCount();
    this.marketBranchKey = marketItemEntity.getMarketBranchKey();
    this.quantityStepCount = marketItemEntity.getQuantityStepCount();
    this.unitInfo = marketItemEntity.getUnitInfo();
    this.available = true;
  }

  /**
   * Item fields come from the BasketItem's nested market item, while the step count comes from the
   * BasketItem itself. available is not assigned, so it keeps its default of false.
   */
  public MarketItem(String marketBranchKey, BasketItem pendingMarketItem) {

    this.marketBranchKey = marketBranchKey;
    this.uid = pendingMarketItem.getMarketItem().getUid();
    this.imageUrl = pendingMarketItem.getMarketItem().getImageUrl();
    this.imageUrls = pendingMarketItem.getMarketItem().getImageUrls();
    this.originalPrice = pendingMarketItem.getMarketItem().getOriginalPrice();
    this.providedPrice = pendingMarketItem.getMarketItem().getProvidedPrice();
    this.quantityType = pendingMarketItem.getMarketItem().getQuantityType();
    this.subtitle = pendingMarketItem.getMarketItem().getSubtitle();
    this.title = pendingMarketItem.getMarketItem().getTitle();
    this.quantityStepCount = pendingMarketItem.getQuantityStepCount();
    this.minimumQuantityStepCount = pendingMarketItem.getMarketItem().getMinimumQuantityStepCount();
    this.maximumQuantityStepCount = pendingMarketItem.getMarketItem().getMaximumQuantityStepCount();
    this.healthAppleUrl = pendingMarketItem.getMarketItem().getHealthAppleUrl();
    this.unitInfo = pendingMarketItem.getMarketItem().getUnitInfo();
    this.tag = pendingMarketItem.getMarketItem().getTag();
  }

  /**
   * Returning 0 declares that the parcel holds no special objects such as file descriptors.
   */
  @Override
  public int describeContents() {

    return 0;
  }

  /**
   * Matches on uid, step count, provided price and original price only. This item's uid is
   * dereferenced, so it must be non-null; a null uid on the other item just compares unequal. For
   * example, two items with uid "a", step count 2 and prices 100/80 are equal even if their titles
   * differ.
   */
  @Override
  public boolean equals(Object obj) {

    if (obj == null || !(obj instanceof MarketItem)) {
      return false;
    }

    MarketItem that = (MarketItem) obj;
    if (this.uid.equals(that.uid) && this.quantityStepCount == that.quantityStepCount
      && this.providedPrice == that.providedPrice && this.originalPrice == that.originalPrice) {
      return true;
    }

    return false;
  }

  /**
   * Combines the same four fields as equals, so equal items share a hash; a null uid contributes
   * 0. For example, a null uid with step count 2, provided price 80 and original price 100 gives
   * 0, then 2, then 31*2+80 = 142, then 31*142+100 = 4502.
   */
  @Override
  public int hashCode() {

    int result = uid != null ? uid.hashCode() : 0;
    result = 31 * result + quantityStepCount;
    result = 31 * result + providedPrice;
    result = 31 * result + originalPrice;
    return result;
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

  /**
   * Guarantees callers a minimum of at least one step: a stored 0 yields 1, while 3 yields 3.
   */
  public int getValidMinimumQuantityStepCount() {

    return minimumQuantityStepCount > 0 ? minimumQuantityStepCount : 1;
  }

  public boolean isAvailable() {

    return available;
  }

  public void setAvailable(boolean available) {

    this.available = available;
  }

  public void setHealthAppleUrl(String healthAppleUrl) {

    this.healthAppleUrl = healthAppleUrl;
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

  public void setTag(Tag tag) {

    this.tag = tag;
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

  /**
   * The write order must stay in step with the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {

    dest.writeString(this.uid);
    dest.writeString(this.title);
    dest.writeString(this.subtitle);
    dest.writeString(this.imageUrl);
    // Paired with createStringArrayList in the Parcel constructor.
    dest.writeStringList(this.imageUrls);
    dest.writeInt(this.originalPrice);
    dest.writeInt(this.providedPrice);
    dest.writeString(this.quantityType);
    dest.writeInt(this.minimumQuantityStepCount);
    dest.writeInt(this.maximumQuantityStepCount);
    dest.writeString(this.marketBranchKey);
    dest.writeInt(this.quantityStepCount);
    // The boolean is written as one byte, 1 or 0, to match the byte read in the Parcel
    // constructor.
    dest.writeByte(this.available ? (byte) 1 : (byte) 0);
    // The flags passed in are handed on to the Tag's own parcel writing.
    dest.writeParcelable(this.tag, flags);
    dest.writeString(this.healthAppleUrl);
    dest.writeString(this.unitInfo);
  }
}
