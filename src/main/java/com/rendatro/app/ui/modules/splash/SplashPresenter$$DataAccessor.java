/*
 * Copies the presenter's two auto-access fields between a Bundle and the presenter, using the keys
 * "notif_meta_data" and "deep_link". getData reads them in and saveData writes them back.
 */
package com.rendatro.app.ui.modules.splash;

import android.os.Bundle;

import com.rendatro.app.data.model.NotifMetaData;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SplashPresenter$$DataAccessor<T extends SplashPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle source) {
        // Each field is assigned only when its key is present, so a missing key leaves the current
        // value in place.
        if(
            source.containsKey("notif_meta_data")
        ) {
                    target.mNotifMetaData = (NotifMetaData)
                    DataAutoAccess.getCastData("notif_meta_data", source);
        }
        if(
            source.containsKey("deep_link")
        ) {
                    target.mDeepLink = (String)
                    DataAutoAccess.getCastData("deep_link", source);
        }
    }

    @Override
    public void saveData(T target, Bundle targetBundle) {
        targetBundle.putParcelable("notif_meta_data",
                    target.mNotifMetaData);
        targetBundle.putString("deep_link",
                    target.mDeepLink);
    }

}
