/*
 * Copies the presenter's two saved fields into a state Bundle and back out, using the field names
 * as keys.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class CodeRegistrationPresenter$$DataAccessor<T extends CodeRegistrationPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle savedInstanceState) {
        // Only keys that are present are read, so a bundle without them leaves the presenter's
        // defaults in place, such as the full two-minute countdown.
        if(savedInstanceState.containsKey("mCodeExpired")) {
            target.mCodeExpired = DataAutoAccess.getCastData("mCodeExpired", savedInstanceState);
        }
        if(savedInstanceState.containsKey("mRemainingTime")) {
            target.mRemainingTime = DataAutoAccess.getCastData("mRemainingTime", savedInstanceState);
        }
    }

    @Override
    public void saveData(T target, Bundle savedInstanceState) {
        savedInstanceState.putBoolean("mCodeExpired", target.mCodeExpired);
        savedInstanceState.putInt("mRemainingTime", target.mRemainingTime);
    }
}
