/*
 * Copies the presenter's mOrderCode to and from a Bundle under the "order_code" key.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class OrderDetailPresenter$$DataAccessor<T extends OrderDetailPresenter> implements
    DataAutoAccess.DataAccessor<T>{

  @Override
  public void getData(T target, Bundle bundle) {
    // A bundle without the key leaves mOrderCode unchanged instead of setting it to null.
    if (bundle.containsKey("order_code")) {
      target.mOrderCode = DataAutoAccess.<String>getCastData("order_code", bundle);
    }
  }

  @Override
  public void saveData(T target, Bundle bundle) {
    bundle.putString("order_code", target.mOrderCode);
  }
}
