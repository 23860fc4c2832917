/*
 * Stand-in for Google Maps (com.google.android.gms.maps.model): where the camera points, and its
 * zoom level.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /** The point at the centre of the map. */
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
