/*
 * Wraps a single Coordinate location, readable only through its getter.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.Coordinate;

public class Geometry {

    private Coordinate location;

    public Coordinate getLocation() {
        return location;
    }
}
