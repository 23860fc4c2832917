/*
 * Carries a tag's title and colour through a Parcel. The colour stays text and is not parsed or
 * checked here.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label shown on an item, with its colour as "#RRGGBB".
 */
public class Tag implements Parcelable {

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    private String title;
    private String color;

    protected Tag(Parcel in) {
        // Must read title then colour, the order writeToParcel writes. Both are strings, so a swap
        // would not throw.
        title = in.readString();
        color = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
