/*
 * Shows a map for picking a coordinate: the point under the camera's center is the selection, and
 * it stays current as the map moves. The host activity must implement LocationProvider, which
 * gives a single location fix when the locate button is pressed or when no start position was
 * given. The submit button stays disabled until the map is ready. After that it hands the selected
 * coordinate to the listener and shows a loading state that the caller clears through
 * setSubmitLoading.
 */
package com.rendatro.app.ui.modules.settings.address.map;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.provider.map.MapUtils;
import com.rendatro.app.ui.base.LocationProvider;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;

public class LocationPickerFragment extends Fragment
        implements OnMapReadyCallback {

    /**
     * Adds the fragment to the given container and returns it. A null coordinate falls back to the
     * last stored geo point, and the submit label comes from a string resource. The commit allows
     * state loss, so it does not throw if the host's state was already saved.
     */
    public static LocationPickerFragment attachTo(FragmentManager fm, int layoutId,
                      int submitTextRes, Coordinate coordinate) {
        if (coordinate == null) coordinate = AppData.INSTANCE.getLastGeoPoint();
        LocationPickerFragment fragment = new LocationPickerFragment();
        fragment.selectedLatLng = MapUtils.toLatLng(coordinate);
        fragment.submitText = StringUtils.getString(submitTextRes);

        fm.beginTransaction()
                .add(layoutId, fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    private GoogleMap googleMap;
    protected LatLng selectedLatLng;
    private String submitText;

    protected LocationProvider locationProvider;
    private AppCompatImageView locateButton;
    private RadiusButton submitButton;

    private OnCoordinateSelectedListener listener;

    public LocationPickerFragment() {}

    private void updateCameraTarget() {
        // Runs on every camera move, so the selection always matches the map center, including
        // after the user drags the map.
        selectedLatLng = googleMap.getCameraPosition().target;
    }

    private void moveToLocation(Location location) {
        moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public void moveCamera(LatLng latLng) {
        // Calls made before the map is ready are ignored and leave the selection unchanged.
        if (googleMap == null) return;

        selectedLatLng = latLng;
        // Zooms to the map's maximum level, unlike the first camera move, which uses the stored
        // zoom.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                selectedLatLng, MapUtils.getMaxZoomLevel()));
    }

    private void onLocateClicked(View v) {
        locationProvider.startLocationTracking();
    }

    private void onLocationReceived(Location location) {
        // Tracking stops on the first fix, so each locate press or initial centering moves the
        // camera once.
        locationProvider.stopLocationTracking();
        moveToLocation(location);
    }

    private void onSubmitClicked(View v) {
        if (listener != null) {

            Coordinate coordinate = MapUtils.toCoordinate(selectedLatLng);
            // The button stays in its loading state until setSubmitLoading(false) is called. With
            // no listener set, the click does nothing.
            setSubmitLoading(true);
            listener.onCoordinateSelected(coordinate);
        }
    }

    public void setOnCoordinateSelectedListener(OnCoordinateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSubmitLoading(boolean status) {
        submitButton.setLoading(status);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement LocationProvider fails here, when the fragment is
        // attached.
        if (context instanceof LocationProvider) {
            locationProvider = (LocationProvider) context;
        } else {
            throw new RuntimeException("The DirectionMapFragment parent Activity " +
                    "should extend from GpsActivity");
        }
    }

    @Override
    public void onDetach() {
        // Stops tracking and drops the callback so the provider no longer calls into a detached
        // fragment.
        if (locationProvider != null) {
            locationProvider.stopLocationTracking();
            locationProvider.setLocationCallback(null);
            locationProvider = null;
        }
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_map, container, false);

        locateButton = v.findViewById(R.id.mfl_btn_current_location);
        submitButton = v.findViewById(R.id.mfl_btn_submit);
        // Stays disabled until onMapReady, because before then no map backs the selection.
        submitButton.setEnabled(false);
        submitButton.setButtonText(submitText);


        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.mfl_map);

        mapFragment.getMapAsync(this);
        return v;
    }

    @Override
    public void onMapReady(GoogleMap gMap) {
        this.googleMap = gMap;
        MapUtils.applyMapStyle(getActivity(), gMap);

        boolean fromCurrentLocation = false;

        // When no start position is set, this falls back to the last stored geo point or else
        // MapUtils.defaultCenter, and flags the camera to be recentred on the user's current
        // location.
        if (selectedLatLng == null) {

            Coordinate coordinate = AppData.INSTANCE.getLastGeoPoint();
            selectedLatLng = coordinate == null ? MapUtils.defaultCenter :
                    MapUtils.toLatLng(coordinate);

            fromCurrentLocation = true;
        }

        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                selectedLatLng, AppData.INSTANCE.getGeoPointZoom()));

        googleMap.setOnCameraMoveListener(this::updateCameraTarget);

        submitButton.setEnabled(true);
        submitButton.setOnClickListener(this::onSubmitClicked);

        locateButton.setVisibility(View.VISIBLE);
        locateButton.setOnClickListener(this::onLocateClicked);

        // The callback is set before tracking starts below, so the first fix reaches
        // onLocationReceived.
        locationProvider.setLocationCallback(this::onLocationReceived);

        // Without a preset position, start tracking to center on the user
        if (fromCurrentLocation) {
            locationProvider.startLocationTracking();
        }
    }

    public interface OnCoordinateSelectedListener {
        void onCoordinateSelected(Coordinate coordinate);
    }
}
