/*
 * Saves and restores the change-delivery-time presenter's order code in a Bundle under
 * "order_code", the key the dialog writes into its arguments. On restore, a missing key leaves
 * mOrderCode unchanged; saving always writes the current value, null included.
 */
package com.rendatro.app.ui.modules.order.history.detail.change_delivery_time;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class ChangeDeliveryTimePresenter$$DataAccessor<T extends ChangeDeliveryTimePresenter> implements DataAutoAccess.DataAccessor<T> {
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
