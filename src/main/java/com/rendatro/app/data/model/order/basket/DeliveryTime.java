/*
 * Groups the time slots offered under one label and date label, and is Parcelable so it can be
 * passed between Android components. The parcel constructor reads fields in the order
 * writeToParcel writes them, and the slot list is rebuilt through TimeSlot's CREATOR. Equality and
 * hashing use only the two labels, never the slots.
 */
package com.rendatro.app.data.model.order.basket;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTime implements Parcelable {
    public static final Creator<DeliveryTime> CREATOR = new Creator<DeliveryTime>() {
        @Override
        public DeliveryTime createFromParcel(Parcel in) {
            return new DeliveryTime(in);
        }

        @Override
        public DeliveryTime[] newArray(int size) {
            return new DeliveryTime[size];
        }
    };
    private String label;
    private String dateLabel;
    private List<TimeSlot> timeSlots;

    /**
     * Starts with an empty slot list, so getTimeSlots is non-null for a fresh instance.
     */
    public DeliveryTime() {
        timeSlots = new ArrayList<>();
    }

    /**
     * Reads must mirror writeToParcel exactly; swapping the first two reads would put the date
     * label into label.
     */
    protected DeliveryTime(Parcel in) {
        label = in.readString();
        dateLabel = in.readString();
        timeSlots = in.createTypedArrayList(TimeSlot.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DeliveryTime) {
            DeliveryTime timeSlot = (DeliveryTime) obj;
            // A blank label or dateLabel on this instance makes the result false; labels are
            // compared case-sensitively by String.equals.
            return !StringUtils.isBlank(label) && label.equals(timeSlot.label) && !StringUtils.isBlank(dateLabel) && dateLabel.equals(timeSlot.dateLabel);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = label != null ? label.hashCode() : 0;
        return 31 * result + (dateLabel != null ? dateLabel.hashCode() : 0);
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public String getLabel() {
        return label;
    }

    public List<TimeSlot> getTimeSlots() {
        return timeSlots;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(dateLabel);
        dest.writeTypedList(timeSlots);
    }
}
