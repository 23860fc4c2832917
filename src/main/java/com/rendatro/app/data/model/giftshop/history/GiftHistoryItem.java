/*
 * Records one gift history entry, with its code, tracking id, delivery, create and request dates
 * and an attached GiftItem. The entry is parceled for passing between Android components. The
 * Parcel constructor reads uid, code, trackId, the flagged deliverDate, imageUrl, createDate and
 * requestDate in the same order that writeToParcel writes them, so both methods must stay in step.
 */
package com.rendatro.app.data.model.giftshop.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.data.model.giftshop.GiftItem;

public class GiftHistoryItem implements Parcelable {

    private String code;
    private GiftItem gift;
    private String uid;
    private String trackId;
    /**
     * Boxed Long so it can be null. It is parceled behind a presence byte.
     */
    private Long deliverDate;
    private String imageUrl;
    /**
     * createDate and requestDate are primitive longs, so they default to 0 rather than null.
     */
    private long createDate;
    private long requestDate;

    protected GiftHistoryItem(Parcel in) {
        uid = in.readString();
        code = in.readString();
        trackId = in.readString();
        // A 0 flag means deliverDate is null and no long follows. Otherwise the next long is the
        // date.
        deliverDate = in.readByte() == 0 ? null : in.readLong();
        imageUrl = in.readString();
        createDate = in.readLong();
        requestDate = in.readLong();
    }

    public static final Creator<GiftHistoryItem> CREATOR = new Creator<GiftHistoryItem>() {
        @Override
        public GiftHistoryItem createFromParcel(Parcel in) {
            return new GiftHistoryItem(in);
        }

        @Override
        public GiftHistoryItem[] newArray(int size) {
            return new GiftHistoryItem[size];
        }
    };

    public String getCode() {
        return code;
    }

    public long getCreateDate() {
        return createDate;
    }

    public Long getDeliverDate() {
        return deliverDate;
    }

    public GiftItem getGift() {
        return gift;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getUid() {
        return uid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(int createDate) {
        this.createDate = createDate;
    }

    public void setDeliverDate(Long deliverDate) {
        this.deliverDate = deliverDate;
    }

    public void setGift(GiftItem gift) {
        this.gift = gift;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRequestDate(int requestDate) {
        this.requestDate = requestDate;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(code);
        dest.writeString(trackId);
        // For example, deliverDate 42 writes byte 1 then long 42, while null writes only byte 0.
        if (deliverDate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(deliverDate);
        }
        dest.writeString(imageUrl);
        dest.writeLong(createDate);
        dest.writeLong(requestDate);
    }

}
