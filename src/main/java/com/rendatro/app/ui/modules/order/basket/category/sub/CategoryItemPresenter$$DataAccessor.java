/*
 * Saves and restores the presenter's category uid and name in a Bundle under category_uid and
 * category_name, the same names that its AutoAccess fields declare.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

@SuppressWarnings("unchecked")
public class CategoryItemPresenter$$DataAccessor<T extends CategoryItemPresenter>
        implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void  getData(T target, Bundle savedInstanceState){
        // Only keys present in the bundle are copied; an absent key leaves its field unchanged.
        if(savedInstanceState.containsKey("category_uid")) {
                target.mCategoryUid = DataAutoAccess.getCastData("category_uid",savedInstanceState);
        }
        if(savedInstanceState.containsKey("category_name")) {
                target.mCategoryName = DataAutoAccess.getCastData("category_name",savedInstanceState);
        }
    }

    @Override
    public void  saveData(T target, Bundle outState){
        outState.putString("category_uid", (java.lang.String) target.mCategoryUid);
        outState.putString("category_name", (java.lang.String) target.mCategoryName);
    }


}
