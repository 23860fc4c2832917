/*
 * Copies the "can_back" flag and the "geopoint" coordinate between a Bundle and
 * SelectRegionFragment. getData assigns each field only when its key is present. saveData writes
 * both fields.
 */
package com.rendatro.app.ui.modules.region;

import android.os.Bundle;

import com.rendatro.app.data.model.Coordinate;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SelectRegionFragment$$DataAccessor<T extends com.rendatro.app.ui.modules.region.SelectRegionFragment> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle bundle) {
        if (bundle.containsKey("can_back")) {
            target.mCanGoBack = (Boolean) DataAutoAccess.getCastData("can_back", bundle);
        }
        if (bundle.containsKey("geopoint")) {
            target.mGeopoint = (Coordinate) DataAutoAccess.getCastData("geopoint", bundle);
        }
    }

    @Override
    public void saveData(T target, Bundle bundle) {
        bundle.putBoolean("can_back", target.mCanGoBack);
        // A null mGeopoint is still written, so a later getData restores null under this key
        // rather than leaving the field untouched.
        bundle.putParcelable("geopoint", target.mGeopoint);
    }
}
