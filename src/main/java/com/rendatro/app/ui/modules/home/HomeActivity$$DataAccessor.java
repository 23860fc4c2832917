package com.rendatro.app.ui.modules.home;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

/**
 * Auto Generated class for extracting the arguments passed to the activity by the system or external activities.
 */
public class HomeActivity$$DataAccessor<T extends HomeActivity> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T target, Bundle source) {
        // The key is checked first so that an absent extra leaves mShowBasket unchanged, false by
        // default.
        if (source.containsKey("show_basket")) {
            target.mShowBasket = DataAutoAccess.getCastData("show_basket", source);
        }
    }

    @Override
    public void saveData(T source, Bundle target) {
        // The flag is always written, so a saved bundle carries the key even when it is false.
        target.putBoolean("show_basket", source.mShowBasket);
    }
}
