/*
 * Holds a latitude and longitude as doubles and moves them through a Parcel, which is how
 * AppData's lastGeoPoint is stored in a Bundle.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A latitude and longitude pair, as the app and the server exchange geo points.
 */
public class Coordinate implements Parcelable {

    public static final Creator<Coordinate> CREATOR = new Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first double read becomes lat,
            // matching the order in writeToParcel. Swapping either side swaps the axes.
            return new Coordinate(in.readDouble(), in.readDouble());
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    private double lat;
    private double lng;

    public Coordinate(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares the two points' values; two nulls are equal.
     */
    public static boolean equals(Coordinate a, Coordinate b) {
        // Compares with exact double equality, so (1.0, 2.0) equals (1.0, 2.0), but points that
        // differ by rounding do not.
        return a == b || (a != null && b != null && a.lat == b.lat && a.lng == b.lng);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
