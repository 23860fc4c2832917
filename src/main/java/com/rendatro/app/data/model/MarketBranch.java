/*
 * Represents one market branch for lists and selection, and can be passed between Android
 * components as a Parcelable. It can be built empty, from a Parcel, or from a local database
 * entity. The Parcel path restores all twelve fields, while the entity path copies only seven.
 * isAvailable checks the availability string against one fixed value.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.local.db.entity.MarketBranchEntity;

public class MarketBranch implements Parcelable {

    /**
     * isAvailable compares against this exact, case-sensitive value.
     */
    private static final String AVAILABLE = "available";
    private static final String COMING_SOON = "commingSoon";



    private String  uid;
    private String key;
    private String logoUrl;
    private String bgPhotoUrl;
    private String title;
    private String subtitle;
    private boolean selected;
    private String businessDomain;
    private String availability;
    private TimeSlot nextDeliveryTime;
    private String openingHoursMessage;
    private boolean active;

    public MarketBranch(){
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one side without the
     * other shifts every later read and corrupts the object.
     */
    protected MarketBranch(Parcel in) {
        uid = in.readString();
        key = in.readString();
        logoUrl = in.readString();
        bgPhotoUrl = in.readString();
        title = in.readString();
        subtitle = in.readString();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads as true.
        selected = in.readByte() != 0;
        availability = in.readString();
        businessDomain = in.readString();
        // TimeSlot's class loader is needed to rebuild the nested Parcelable. A null written by
        // writeToParcel reads back as null.
        nextDeliveryTime = in.readParcelable(TimeSlot.class.getClassLoader());
        openingHoursMessage = in.readString();
        active = in.readByte() != 0;
    }

    /**
     * Availability, business domain, next delivery time, opening-hours message and active are not
     * copied. They stay null or false, so isAvailable returns false for a branch built this way.
     */
    public MarketBranch(MarketBranchEntity localEntity){
        this.uid = localEntity.getUid();
        this.key = localEntity.getKey();
        this.logoUrl = localEntity.getLogoUrl();
        this.bgPhotoUrl = localEntity.getBgPhotoUrl();
        this.title = localEntity.getTitle();
        this.subtitle = localEntity.getSubtitle();
        this.selected = localEntity.isSelected();
    }

    /**
     * A null availability gives false because equals runs on the constant. A null branch throws
     * NullPointerException.
     */
    public static boolean isAvailable(MarketBranch marketBranch){
        return AVAILABLE.equals(marketBranch.getAvailability());
    }

    /**
     * Required by the Parcelable contract. Each instance is rebuilt through the protected Parcel
     * constructor.
     */
    public static final Creator<MarketBranch> CREATOR = new Creator<MarketBranch>() {
        @Override
        public MarketBranch createFromParcel(Parcel in) {
            return new MarketBranch(in);
        }

        @Override
        public MarketBranch[] newArray(int size) {
            return new MarketBranch[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the contract with the Parcel constructor above.
        dest.writeString(uid);
        dest.writeString(key);
        dest.writeString(logoUrl);
        dest.writeString(bgPhotoUrl);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(availability);
        dest.writeString(businessDomain);
        dest.writeParcelable(nextDeliveryTime, flags);
        dest.writeString(openingHoursMessage);
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public String getAvailability() {
        return availability;
    }

    public String getBgPhotoUrl() {
        return bgPhotoUrl;
    }

    public String getBusinessDomain() {
        return businessDomain;
    }

    public String getKey() {
        return key;
    }


    public String getLogoUrl() {
        return logoUrl;
    }

    public TimeSlot getNextDeliveryTime() {
        return nextDeliveryTime;
    }

    public String getOpeningHoursMessage() {
        return openingHoursMessage;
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

    public boolean isActive() {
        return active;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public void setBgPhotoUrl(String bgPhotoUrl) {
        this.bgPhotoUrl = bgPhotoUrl;
    }

    public void setBusinessDomain(String businessDomain) {
        this.businessDomain = businessDomain;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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
}
