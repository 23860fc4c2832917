/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the callback that receives the map.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
