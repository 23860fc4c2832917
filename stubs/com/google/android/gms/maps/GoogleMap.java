/*
 * Stand-in for Google Maps (com.google.android.gms.maps): the map. It draws nothing and loads no
 * tiles: it keeps the settings the app gives it and a camera that moves at once when asked,
 * calling the camera move listener.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0f);
    private OnCameraMoveListener onCameraMoveListener;
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoomPreference;
    private float maxZoomPreference;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private MapStyleOptions mapStyle;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Moves the camera at once (there is no animation) and then calls the move listener. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = minZoomPreference;
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        this.maxZoomPreference = maxZoomPreference;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    /** Takes the style; returns true, as the style is never parsed here. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    // Stand-in only: read-back of what the app set.

    /** The last minimum zoom preference set, 0 if none was. The camera's zoom is not clamped to it. */
    public float getMinZoomPreference() {
        return minZoomPreference;
    }

    /** The last maximum zoom preference set, 0 if none was. The camera's zoom is not clamped to it. */
    public float getMaxZoomPreference() {
        return maxZoomPreference;
    }

    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    // Stand-in only: the user's gesture, played by a test.

    /**
     * The user drags the map until the point is at its centre: the camera moves there, keeping its
     * zoom, and the move listener is called.
     */
    public void dragTo(LatLng target) {
        animateCamera(new CameraUpdate(CameraPosition.fromLatLngZoom(target, cameraPosition.zoom)));
    }
}
