/*
 * Saves the sort presenter's search query, category uid and selected sort into a Bundle and
 * restores them, using the same keys the sort sheet's Builder writes. Each field is restored only
 * if its key is present, so a missing key leaves the current value in place.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SortPresenter$$DataAccessor<T extends SortPresenter> implements DataAutoAccess.DataAccessor<T> {
  @Override
  public void saveData(T target, Bundle bundle) {
    bundle.putString("search_query", target.mSearchQuery);
    bundle.putString("category_uid", target.mCategoryUid);
    bundle.putString("current_sort", target.mSelectedSort);
  }

  @Override
  public void getData(T target, Bundle bundle) {
    if (bundle.containsKey("search_query")) target.mSearchQuery = (String) DataAutoAccess.getCastData("search_query",bundle);
    if (bundle.containsKey("category_uid")) target.mCategoryUid = (String) DataAutoAccess.getCastData("category_uid",bundle);
    if (bundle.containsKey("current_sort")) target.mSelectedSort = (String) DataAutoAccess.getCastData("current_sort",bundle);
  }
}
