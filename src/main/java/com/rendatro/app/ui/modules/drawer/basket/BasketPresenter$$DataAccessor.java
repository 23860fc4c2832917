/*
 * Saves the presenter's mSavedInstance flag into a Bundle and reads it back, so the flag survives
 * state restoration. BasketPresenter.onStart uses the flag to tell a first start from a later one.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class BasketPresenter$$DataAccessor<T extends BasketPresenter> implements DataAutoAccess.DataAccessor<T> {
  public BasketPresenter$$DataAccessor() {
  }

  @Override
  public void getData(T target, Bundle source) {
    // When the key is absent, as on a fresh Bundle, the field keeps its current value instead of
    // being reset.
    if (source.containsKey("mSavedInstance")) {
      target.mSavedInstance = (Boolean) DataAutoAccess.getCastData("mSavedInstance", source);
    }

  }

  @Override
  public void saveData(T target, Bundle outState) {
    outState.putBoolean("mSavedInstance", target.mSavedInstance);
  }
}
