/*
 * Lets a component deliver location fixes to a single callback and be started or stopped. It
 * extends LocationListener with empty default methods, so implementers override only the events
 * they use.
 */
package com.rendatro.app.ui.base;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public interface LocationProvider extends LocationListener {

    public void setLocationCallback(LocationResultCallback callback);

    public void startLocationTracking();

    public void stopLocationTracking();

    /**
     * Receives each fix the provider accepts.
     */
    public interface LocationResultCallback {

        public void onLocationResult(Location location);
    }
    @Override
    default void onStatusChanged(String provider, int status, Bundle extras) {

    }
    @Override
    default void onLocationChanged(Location location) {

    }

    @Override
    default void onProviderEnabled(String provider) {

    }

    @Override
    default void onProviderDisabled(String provider) {

    }
}
