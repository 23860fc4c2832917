/*
 * Copies the presenter's market_item_uid and quantity_type strings between a Bundle and its
 * mMarketItemUid and mQuantityType fields, both when restoring and when saving state.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class ReplacementSearchPresenter$$DataAccessor<T extends ReplacementSearchPresenter> implements DataAutoAccess.DataAccessor<T> {
  @Override
  public void getData(T target, Bundle source) {
    // A key absent from the bundle leaves its field unchanged rather than setting it to null.
    if(source.containsKey("market_item_uid")) {
      target.mMarketItemUid = (String)DataAutoAccess.getCastData("market_item_uid", source);
    }
    if(source.containsKey("quantity_type")) {
      target.mQuantityType = (String)DataAutoAccess.getCastData("quantity_type", source);
    }
  }

  @Override
  public void saveData(T target, Bundle outState) {
    // Both keys are written even when their values are null.
    outState.putString("market_item_uid",target.mMarketItemUid);
    outState.putString("quantity_type",target.mQuantityType);
  }
}
