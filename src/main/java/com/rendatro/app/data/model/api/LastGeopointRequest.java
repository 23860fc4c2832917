package com.rendatro.app.data.model.api;

/**
 * Body of the last geo point update.
 */
public class LastGeopointRequest {

    private double lat;
    private double lon;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
