/*
 * Copies the presenter's order code to and from a Bundle under the key order_code, so the code
 * survives saved state.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class PlaceOrderPresenter$$DataAccessor<T extends PlaceOrderPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override public void getData(T t, Bundle bundle) {
        // The field is assigned only when the key is present, so a Bundle without the key leaves
        // mOrderCode unchanged.
        if(bundle.containsKey("order_code")) {t.mOrderCode = (java.lang.String)DataAutoAccess.getCastData("order_code",bundle);}
    }

    @Override public void saveData(T t, Bundle bundle) {
        bundle.putString("order_code",t.mOrderCode);
    }
}
