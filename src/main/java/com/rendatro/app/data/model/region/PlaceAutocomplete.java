/*
 * Read-only pair of a place title and coordinate; the no-argument constructor sets neither, so
 * both start null.
 */
package com.rendatro.app.data.model.region;

import com.rendatro.app.data.model.Coordinate;

public class PlaceAutocomplete {

    public PlaceAutocomplete() {
    }

    private String title;
    private Coordinate geoPoint;

    public Coordinate getGeopoint() {
        return geoPoint;
    }

    public String getTitle() {
        return title;
    }
}
