/*
 * Represents one delivery time slot with a uid, day title, start and end strings, an int price
 * with its display text, and available and rush-time flags. It is Parcelable so it can travel
 * inside DeliveryTime's parcel, which rebuilds its slot list through CREATOR. Equality and
 * hashCode depend only on uid and availability, so the same slot seen once available and once
 * unavailable counts as two different values.
 */
package com.rendatro.app.data.model.order.basket;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.util.StringUtils;

/**
 * Parcel order is uid, start, end, dayTitle, price, available, priceText, rushTime.
 */
public class TimeSlot implements Parcelable {
    /**
     * Used by DeliveryTime's createTypedArrayList to rebuild each slot from the parcel.
     */
    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel in) {
            return new TimeSlot(in);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };
    private String uid;
    private String dayTitle;
    private String start;
    private String end;
    private String priceText;
    private int price;
    private boolean available;
    private boolean rushTime;

    /**
     * Leaves every field at its default: null strings, price 0 and both flags false.
     */
    public TimeSlot() {
    }

    protected TimeSlot(Parcel in) {
        uid = in.readString();
        start = in.readString();
        end = in.readString();
        dayTitle = in.readString();
        price = in.readInt();
        // Each boolean travels as one byte; any nonzero byte reads as true, matching the 1 or 0
        // written by writeToParcel.
        available = in.readByte() != 0;
        priceText = in.readString();
        rushTime = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof TimeSlot) {
            TimeSlot timeSlot = (TimeSlot) obj;
            // A blank uid on this instance always gives false; equal uids where one slot is
            // available and the other is not still compare unequal.
            return !StringUtils.isBlank(uid) && uid.equals(timeSlot.uid) && isAvailable() == timeSlot.isAvailable();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = uid != null ? uid.hashCode() : 0;
        // Mixes the same two fields that equals compares, so equal slots always share a hash code.
        return 31 * result + (isAvailable() ? 1 : 0);
    }

    public String getDayTitle() {
        return dayTitle;
    }

    public String getEnd() {
        return end;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getStart() {
        return start;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isRushTime() {
        return rushTime;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setDayTitle(String dayTitle) {
        this.dayTitle = dayTitle;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public void setRushTime(boolean rushTime) {
        this.rushTime = rushTime;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(start);
        dest.writeString(end);
        dest.writeString(dayTitle);
        dest.writeInt(price);
        dest.writeByte((byte) (available ? 1 : 0));
        dest.writeString(priceText);
        dest.writeByte((byte) (rushTime ? 1 : 0));
    }
}
