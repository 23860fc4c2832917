/*
 * Saves and restores the activity's selected tab index under the bundle key "tab_position";
 * getData assigns only when the key is present, so an absent key leaves mTabPosition as it was.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class AboutMarketBranchActivity$$DataAccessor<T extends AboutMarketBranchActivity> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T data, Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("tab_position")) data.mTabPosition = DataAutoAccess.getCastData("tab_position", savedInstanceState);
    }

    @Override
    public void saveData(T data, Bundle outState) {
        outState.putInt("tab_position", data.mTabPosition);
    }

}
