/*
 * Moves the presenter's region and geo point between a Bundle and its fields, using the "region"
 * and "geopoint" keys that the activity's intent extras also use. Restoring skips absent keys and
 * keeps the current field values. Saving always writes both as Parcelables, even when they are
 * null.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SelectMarketPresenter$$DataAccessor<T extends SelectMarketPresenter> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle saveState) {
        if (saveState.containsKey("region")) {
            target.mRegion = DataAutoAccess.getCastData("region", saveState);
        }
        if (saveState.containsKey("geopoint")) {
            target.geopoint = DataAutoAccess.getCastData("geopoint", saveState);
        }
    }

    @Override
    public void saveData(T target, Bundle saveState) {
        saveState.putParcelable("region", target.mRegion);
        saveState.putParcelable("geopoint", target.geopoint);
    }

}
