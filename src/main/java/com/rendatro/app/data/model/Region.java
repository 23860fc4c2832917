/*
 * Carries a region's uid and title through a Parcel, so AppData's selectedRegion can be put in a
 * Bundle.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery region, as the server names it by coordinate.
 */
public class Region implements Parcelable {

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    private String uid;
    private String title;

    protected Region(Parcel in) {
        // Reads in the order writeToParcel writes: uid, then title. Both are strings, so a
        // mismatched order would silently swap them instead of failing.
        uid = in.readString();
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }
}
