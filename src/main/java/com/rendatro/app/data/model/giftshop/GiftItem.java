/*
 * Describes one gift entry and moves it between Android components as a Parcelable. CREATOR calls
 * the Parcel constructor, which reads values in exactly the order writeToParcel writes them, so
 * the two methods must change together. The nullable expiry date travels as a presence byte
 * followed, when present, by a long. TYPE groups the strings item, code and image under
 * source-only retention.
 */
package com.rendatro.app.data.model.giftshop;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GiftItem implements Parcelable {

    private int availableCount;
    private GiftCategoryItem category;
    private String comment;
    private String description;
    /**
     * Boxed Long so the value can be null, which is why parceling writes a flag byte before it.
     */
    private Long expireDate;
    private String imageUrl;
    private String name;
    private long point;
    private int totalCount;
    private String type;
    private String uid;

    /**
     * Reads uid, name, point, type, comment, totalCount, availableCount, imageUrl, description,
     * then the flagged expireDate. Reading out of this order would shift later values into the
     * wrong fields.
     */
    protected GiftItem(Parcel in) {
        uid = in.readString();
        name = in.readString();
        point = in.readLong();
        type = in.readString();
        comment = in.readString();
        totalCount = in.readInt();
        availableCount = in.readInt();
        imageUrl = in.readString();
        description = in.readString();
        // A 0 byte means null and no long follows; any other byte means a long follows. For
        // example, 5000L is written as byte 1 then 5000 and read back as 5000.
        expireDate = in.readByte() == 0 ? null : in.readLong();
    }

    /**
     * The Android Parcelable mechanism looks up this static field to rebuild single instances and
     * arrays.
     */
    public static final Creator<GiftItem> CREATOR = new Creator<GiftItem>() {
        @Override
        public GiftItem createFromParcel(Parcel in) {
            return new GiftItem(in);
        }

        @Override
        public GiftItem[] newArray(int size) {
            return new GiftItem[size];
        }
    };

    public int getAvailableCount() {
        return availableCount;
    }

    public GiftCategoryItem getCategory() {
        return category;
    }

    public String getComment() {
        return comment;
    }

    public String getDescription() {
        return description;
    }

    public Long getExpireDate() {
        return expireDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public long getPoint() {
        return point;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    public void setCategory(GiftCategoryItem category) {
        this.category = category;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeLong(point);
        dest.writeString(type);
        dest.writeString(comment);
        dest.writeInt(totalCount);
        dest.writeInt(availableCount);
        dest.writeString(imageUrl);
        dest.writeString(description);
        // The flag byte comes first so the constructor can tell a null expiry date from a real
        // long before reading one.
        if (expireDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expireDate);
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, but its String constants stay usable
     * as plain values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
        String ITEM = "item";
        String CODE = "code";
        String IMAGE = "image";
    }

}
