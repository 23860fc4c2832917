/*
 * Copies the fragment's started-from-region flag between a Bundle and the field under the same key
 * the activity uses for its intent extra. getData writes the field only when the key exists, and
 * saveData always writes it.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SelectMarketFragment$$DataAccessor<T extends SelectMarketFragment> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle saveState) {
        // A missing key leaves the field as it is, which is false on a fresh fragment.
        if (saveState.containsKey("started_from_region_activity")) {
            target.mStartedFromRegionActivity = DataAutoAccess.getCastData("started_from_region_activity", saveState);
        }
    }

    @Override
    public void saveData(T target, Bundle saveState) {
        saveState.putBoolean("started_from_region_activity", target.mStartedFromRegionActivity);
    }

}
