/*
 * Saves and restores the presenter's mProfile field in a Bundle under the key "mProfile", so a
 * loaded profile can outlive recreation of the presenter.
 */
package com.rendatro.app.ui.modules.settings.referral;

import android.os.Bundle;

import com.rendatro.app.data.model.user.Profile;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class ReferralPresenter$$DataAccessor<T extends ReferralPresenter> implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T t, Bundle savedState) {
        // Restoring only when the key is present leaves the field untouched for a bundle that
        // never stored it.
        if (savedState.containsKey("mProfile")) {
            t.mProfile = (Profile) DataAutoAccess.getCastData("mProfile", savedState);
        }
    }

    @Override
    public void saveData(T t, Bundle outState) {
        outState.putParcelable("mProfile", t.mProfile);
    }
}
