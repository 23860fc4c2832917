/*
 * Copies the presenter's skip-categories flag into a Bundle under skip_categories and back out
 * again, reading it only when the key is present, so an absent key keeps the field's current
 * value.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SuggestionPresenter$$DataAccessor<T extends SuggestionPresenter> implements DataAutoAccess.DataAccessor<T> {
  @Override
  public void saveData(T target, Bundle bundle) {
    bundle.putBoolean("skip_categories", target.mSkipCategories);
  }

  @Override
  public void getData(T target, Bundle bundle) {
    if (bundle.containsKey("skip_categories")) target.mSkipCategories = (Boolean) DataAutoAccess.getCastData("skip_categories",bundle);
  }
}
