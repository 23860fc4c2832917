/*
 * Copies category_uid and category_name between a Bundle and a SubCategoryPresenter's fields.
 * getData sets each field only when its key is present and otherwise leaves the old value, while
 * saveData always writes both keys, even when a field is null.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class SubCategoryPresenter$$DataAccessor<T extends SubCategoryPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle data) {
        if (data.containsKey("category_uid")) {
            target.mCategoryUid = DataAutoAccess.getCastData("category_uid", data);
        }
        if (data.containsKey("category_name")) {
            target.mCategoryName = DataAutoAccess.getCastData("category_name", data);
        }
    }

    @Override
    public void saveData(T target, Bundle data) {
        data.putString("category_uid", target.mCategoryUid);
        data.putString("category_name", target.mCategoryName);
    }
}
