/*
 * Stand-in for Google Maps (com.google.android.gms.maps): a camera move, made by
 * CameraUpdateFactory and applied by GoogleMap.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    /** The camera position the move ends at. */
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
