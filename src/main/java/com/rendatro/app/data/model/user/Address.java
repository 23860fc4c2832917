/*
 * Parcelable record of a user address: contact strings, a coordinate, a region, floor and elevator
 * details, and availability and company flags. It has two kinds of equality: the instance equals
 * and hashCode look only at uid, while the static equals compares content field by field, so two
 * copies of one saved address match by identity even after edits. The static copy moves content
 * between instances but keeps the destination's uid and available flag. writeToParcel and the
 * Parcel constructor must list fields in the same order, since the parcel is read back by
 * position.
 */
package com.rendatro.app.data.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.util.StringUtils;

public class Address implements Parcelable {

    /**
     * Android rebuilds addresses from a parcel through this creator, which delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    public Address() {
    }

    /**
     * Reads each field in the order writeToParcel wrote it; adding a field to one method but not
     * the other shifts every later read.
     */
    protected Address(Parcel parcel) {
        uid = parcel.readString();
        title = parcel.readString();
        name = parcel.readString();
        addressText = parcel.readString();
        phoneNumber = parcel.readString();
        geopoint = parcel.readParcelable(Coordinate.class.getClassLoader());
        region = parcel.readParcelable(Region.class.getClassLoader());
        elevator = parcel.readByte() != 0;
        // Floor carries a presence byte: a null floor is written as the single byte 0, while floor
        // 3 is written as byte 1 then int 3, so the int is read only after a nonzero flag.
        floor = parcel.readByte() == 0 ? null : parcel.readInt();
        available = parcel.readByte() != 0;
        forCompany = parcel.readByte() != 0;
        caption = parcel.readString();
    }

    private String uid;
    private String title;
    private String name;
    private String addressText;
    private String phoneNumber;
    private Coordinate geopoint;
    private Region region;
    private boolean elevator;
    private Integer floor;
    private boolean available;
    private boolean forCompany;
    private String caption;

    /**
     * Copies content but not uid or available, so dest keeps its identity under the instance
     * equals; the geopoint and region references are shared rather than duplicated. If either
     * argument is null, nothing happens.
     */
    public static void copy(Address dest, Address source) {
        if (dest != null && source != null) {
            dest.name = source.name;
            dest.title = source.title;
            dest.addressText = source.addressText;
            dest.phoneNumber = source.phoneNumber;
            dest.geopoint = source.geopoint;
            dest.region = source.region;
            dest.elevator = source.elevator;
            dest.floor = source.floor;
            dest.forCompany = source.forCompany;
            dest.caption = source.caption;
        }
    }

    /**
     * Content comparison that returns false when either side is null, including when both are.
     * Region and available are not compared, and floor goes through StringUtils.areEqualOrEmpty
     * instead of a plain equality check.
     */
    public static boolean equals(Address addr1, Address addr2) {
        return addr1 != null
                && addr2 != null
                && StringUtils.isSameText(addr1.uid, addr2.uid)
                && StringUtils.isSameText(addr1.title, addr2.title)
                && StringUtils.isSameText(addr1.name, addr2.name)
                && StringUtils.isSameText(addr1.addressText, addr2.addressText)
                && StringUtils.isSameText(addr1.phoneNumber, addr2.phoneNumber)
                && Coordinate.equals(addr1.geopoint, addr2.geopoint)
                && StringUtils.areEqualOrEmpty(addr1.floor, addr2.floor)
                && StringUtils.isSameText(addr1.caption, addr2.caption)
                && addr1.elevator == addr2.elevator
                && addr1.forCompany == addr2.forCompany;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(addressText);
        dest.writeString(phoneNumber);
        dest.writeParcelable(geopoint, flags);
        dest.writeParcelable(region, flags);
        // Each boolean takes one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte(elevator ? (byte) 1 : (byte) 0);
        if (floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(floor);
        }
        dest.writeByte(available ? (byte) 1 : (byte) 0);
        dest.writeByte(forCompany ? (byte) 1 : (byte) 0);
        dest.writeString(caption);
    }

    /**
     * Identity by uid only: an address whose uid StringUtils.isBlank reports as blank equals
     * nothing, not even itself, so such addresses never match in collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Address) {
            Address ref = (Address) obj;
            return !StringUtils.isBlank(uid) && uid.equals(ref.uid);
        }
        return false;
    }

    /**
     * Hashes uid alone, consistent with equals; a null uid gives 0.
     */
    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    public String getAddressText() {
        return addressText;
    }

    public String getCaption() {
        return caption;
    }

    public Integer getFloor() {
        return floor;
    }

    public Coordinate getGeopoint() {
        return geopoint;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Region getRegion() {
        return region;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isElevator() {
        return elevator;
    }

    public boolean isForCompany() {
        return forCompany;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setElevator(boolean elevator) {
        this.elevator = elevator;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public void setForCompany(boolean forCompany) {
        this.forCompany = forCompany;
    }

    public void setGeopoint(Coordinate geopoint) {
        this.geopoint = geopoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
