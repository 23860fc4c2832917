/*
 * Moves the presenter's search query and category uid to and from a Bundle under "search_query"
 * and "category_uid", the keys that FilterBottomSheet.Builder writes into the sheet's arguments.
 * An absent key leaves its field as it was.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.filter;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class FilterPresenter$$DataAccessor<T extends FilterPresenter> implements DataAutoAccess.DataAccessor<T> {

  @Override
  public void getData(T target, Bundle saveData) {
    if(saveData.containsKey("search_query")) {
      target.mSearchQuery = (String) DataAutoAccess.getCastData("search_query", saveData);
    }
    if(saveData.containsKey("category_uid")) {
      target.mCategoryUid = (String) DataAutoAccess.getCastData("category_uid", saveData);
    }
  }

  @Override
  public void saveData(T target, Bundle saveData) {
    saveData.putString("search_query", target.mSearchQuery);
    saveData.putString("category_uid", target.mCategoryUid);
  }
}
