/*
 * Copies the "can_back" flag between a Bundle and SelectRegionActivity. getData sets mCanGoBack
 * only when the key is present, so the field otherwise keeps its default. saveData always writes
 * the flag.
 */
package com.rendatro.app.ui.modules.region;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SelectRegionActivity$$DataAccessor<T extends com.rendatro.app.ui.modules.region.SelectRegionActivity> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle bundle) {
        if (bundle.containsKey("can_back")) {
            target.mCanGoBack = (Boolean) DataAutoAccess.getCastData("can_back", bundle);
        }
    }

    @Override
    public void saveData(T target, Bundle bundle) {
        bundle.putBoolean("can_back", target.mCanGoBack);
    }
}
