/*
 * A delivery window with a title, a day title and start and end longs. It is parceled as title,
 * startDate, endDate, dayTitle, and the Parcel constructor reads in that same order. Nothing here
 * checks that startDate precedes endDate.
 */
package com.rendatro.app.data.model.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDeliveryTime implements Parcelable {

    private long endDate;
    private String dayTitle;
    private long startDate;
    private String title;

    /**
     * The parcel order differs from the field declaration order; only the parcel order has to
     * match writeToParcel.
     */
    protected OrderDeliveryTime(Parcel in) {
        title = in.readString();
        startDate = in.readLong();
        endDate = in.readLong();
        dayTitle = in.readString();
    }

    public static final Creator<OrderDeliveryTime> CREATOR = new Creator<OrderDeliveryTime>() {
        @Override
        public OrderDeliveryTime createFromParcel(Parcel in) {
            return new OrderDeliveryTime(in);
        }

        @Override
        public OrderDeliveryTime[] newArray(int size) {
            return new OrderDeliveryTime[size];
        }
    };

    public String getDayTitle() {
        return dayTitle;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same position in the Parcel constructor.
        dest.writeString(title);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(dayTitle);
    }

}
