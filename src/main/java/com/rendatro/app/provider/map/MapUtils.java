/*
 * Converts between the app's Coordinate model and Google Maps LatLng, and applies one fixed setup
 * to a GoogleMap. Both conversions pass null through unchanged. The setup step also loads a raw
 * style resource, so it needs an Activity as well as the map.
 */
package com.rendatro.app.provider.map;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;

public class MapUtils {

    public static final LatLng defaultCenter = new LatLng(35.700224, 51.359790);

    /**
     * Caps zoom at 16 on API level 22 and above and at 19 below it. applyMapStyle passes this
     * value to setMaxZoomPreference.
     */
    public static float getMaxZoomLevel() {
        return Build.VERSION.SDK_INT >= 22 ? 16.0f : 19.0f;
    }

    /**
     * Returns null for null input, as toCoordinate does, so callers can convert optional positions
     * without their own check.
     */
    public static LatLng toLatLng(Coordinate coordinate) {
        return coordinate == null ? null : new LatLng(coordinate.getLat(), coordinate.getLng());
    }

    public static Coordinate toCoordinate(LatLng latln) {
        return latln == null ? null : new Coordinate(latln.latitude, latln.longitude);
    }

    /**
     * Needs a ready map. It keeps zoom between 5 and getMaxZoomLevel(), and of the listed controls
     * leaves only zoom, scroll and the my-location button on. It then loads the raw map style
     * last.
     */
    public static void applyMapStyle(Activity activity, GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        map.setMinZoomPreference(5.0f);
        map.setMaxZoomPreference(getMaxZoomLevel());

        map.setTrafficEnabled(false);
        map.setBuildingsEnabled(false);

        map.getUiSettings().setZoomGesturesEnabled(true);
        map.getUiSettings().setScrollGesturesEnabled(true);

        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);

        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(false);

        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map));
    }

}
