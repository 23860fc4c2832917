/*
 * Saves and restores the order items presenter's order code in a Bundle under "order_code". On
 * restore, a missing key leaves mOrderCode untouched; saving writes the current value even when it
 * is null.
 */
package com.rendatro.app.ui.modules.order.history.items;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class OrderItemsPresenter$$DataAccessor<T extends OrderItemsPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("order_code"))
          target.mOrderCode = DataAutoAccess.getCastData("order_code", savedInstanceState);

    }

    @Override
    public void saveData(T target, Bundle outState) {
        outState.putString("order_code", target.mOrderCode);

    }
}
