/*
 * Gets location fixes and passes the accurate ones to one registered callback.
 * startLocationTracking first asks for permission if neither location permission is granted. With
 * GPS enabled it registers for GPS and network updates and tries the last known fixes. Otherwise
 * it builds a Google API client to check the location settings, which can open the system dialog
 * under request code 3312. The permission result (3301) and a successful dialog result both call
 * startLocationTracking again. onLocationChanged forwards fixes only while tracking is on, onPause
 * removes the updates, and onDestroy disconnects the client.
 */
package com.rendatro.app.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.rendatro.app.R;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.List;

public abstract class LocationAwareActivity extends BaseActivity implements LocationProvider {

    /**
     * Created by connectGoogleApi; while it is non-null, later settings checks are skipped. It is
     * set back to null when the dialog is declined and in onDestroy.
     */
    private GoogleApiClient googleApiClient;
    private LocationManager locationManager;
    /**
     * Gates onLocationChanged. It is set only on the GPS-enabled path, and stopping clears it
     * without removing the registered updates.
     */
    private boolean locationTracking = false;
    /**
     * Fixes are passed to this without a null check, so it needs to be set before tracking starts.
     */
    private LocationResultCallback locationCallback;

    private static void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void onSettingsResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // SUCCESS needs nothing further, and any other status code has no case and is ignored.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                try {
                    // 3312: request code for the location settings dialog
                    status.startResolutionForResult(LocationAwareActivity.this, 3312);
                } catch (IntentSender.SendIntentException e) {
                    //ignore error
                }
                break;
        }
    }

    // A fix is usable if it comes from GPS or is accurate to under 40 meters
    private boolean isLocationAccurate(Location location) {
        if (null == location) return false;
        // Accuracy is cut to an int before the test. So 39.9 m becomes 39 and passes, while 40.5 m
        // becomes 40 and fails. A fix from the GPS provider passes whatever its accuracy.
        int accuracy = (int) location.getAccuracy();
        boolean isPrecise = accuracy - 40 < 0;
        return location.getProvider().equals(LocationManager.GPS_PROVIDER)
                || isPrecise;
    }

    private void requestLocationUpdates() {
        // Proceeds if either fine or coarse location is granted. If both are missing it asks for
        // both, and the answer arrives in onRequestPermissionsResult under 3301.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                                        android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                        PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 3301
            );
            return;
        }
        // Each provider is registered only if the device has it, with a minimum of 500 ms and 1 m
        // between updates and this activity as listener.
        if (locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500, 1, this);
        if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 500, 1, this);
    }

    private void useLastKnownLocation() {
        // Only enabled providers are tried. The first accurate fix is delivered and ends the
        // search. Each null or inaccurate fix shows the waiting toast, so several toasts can
        // appear in one pass. A provider that throws SecurityException is skipped.
        @SuppressWarnings("ResourceType")
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            @SuppressWarnings("ResourceType")
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException ignored) {
                continue;
            }
            if (this.isLocationAccurate(location)) {
                locationCallback.onLocationResult(location);
                return;
            } else {
                DialogHelper.showToast(this, R.string.gps_wait_toast);
            }
        }
    }

    private void connectGoogleApi() {
        // At most one client exists at a time.
        if (null != googleApiClient) return;
        googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {

                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        // A suspended connection is reconnected right away.
                        if (null != googleApiClient) googleApiClient.connect();
                    }
                })
                .addOnConnectionFailedListener(connectionResult -> onConnectionFailed(connectionResult))
                .build();
        googleApiClient.connect();
        // This high-accuracy request, at 30 s with a fastest rate of 5 s, is used only to describe
        // the needed settings. setAlwaysShow asks that the settings dialog be shown without a
        // never option.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(30 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        // The check is issued right after connect(), and its result arrives in onSettingsResult.
        PendingResult<LocationSettingsResult> results = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        results.setResultCallback(locationSettingsResult -> onSettingsResult(locationSettingsResult));
    }

    @Override
    public void setLocationCallback(LocationResultCallback callback) {
        // Only the first callback is kept; later calls are ignored.
        if (null == locationCallback) this.locationCallback = callback;
    }

    @Override
    public void startLocationTracking() {
        // The LocationManager is fetched on first use, before the permission check, so later calls
        // reuse it.
        if (null == locationManager)
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 3301
            );
            return;
        }
        // Only GPS being enabled decides the path. A device with just the network provider enabled
        // still goes to the settings check.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationTracking = true;
            requestLocationUpdates();
            useLastKnownLocation();
        } else connectGoogleApi();
    }

    @Override
    public void stopLocationTracking() {
        // Only the flag is cleared, so fixes that still arrive are dropped in onLocationChanged
        // until onPause removes the listener.
        locationTracking = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user accepts the settings dialog, tracking starts again and re-checks GPS. If the
        // user declines, the client is dropped so that a later start builds a new one.
        if (requestCode == 3312) {
            if (resultCode == Activity.RESULT_OK) {
                startLocationTracking();
            } else {
                if (null != googleApiClient) googleApiClient.disconnect();
                googleApiClient = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The client is disconnected before the reference is released.
        if (null != googleApiClient) googleApiClient.disconnect();
        googleApiClient = null;
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Fixes that arrive while tracking is off, or that are not accurate, are dropped.
        if(locationTracking && isLocationAccurate(location))
            locationCallback.onLocationResult(location);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every update registered with this listener is removed. Within this class, only
        // startLocationTracking registers them again.
        if (null != locationManager) locationManager.removeUpdates(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 3301) {
            // Only the first result is checked, and that entry is coarse location in the order
            // requested. A denial or an empty result returns without calling super.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startLocationTracking();
        }
        // Other request codes, and a granted 3301, still reach the superclass handler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
