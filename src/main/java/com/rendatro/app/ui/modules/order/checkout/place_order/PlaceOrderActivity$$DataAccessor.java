/*
 * Copies the three @AutoAccess fields of a PlaceOrderActivity (address text, region and delivery
 * time slot) into a Bundle and back, so they survive state saving. saveData writes all three every
 * time, including nulls, while getData restores each field only when its key is present.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import android.os.Bundle;

import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class PlaceOrderActivity$$DataAccessor<T extends PlaceOrderActivity>
        implements DataAutoAccess.DataAccessor<T> {

    @Override
    public void getData(T object, Bundle saveData) {
        // A missing key leaves the field as it was instead of setting it to null.
        if (saveData.containsKey("address"))
            object.mAddress = (String) DataAutoAccess.getCastData("address", saveData);
        if (saveData.containsKey("region"))
            object.mRegion = (Region) DataAutoAccess.getCastData("region", saveData);
        if (saveData.containsKey("timeSlot"))
            object.mTimeSlot = (OrderDeliveryTime) DataAutoAccess.getCastData("timeSlot", saveData);
    }

    @Override
    public void saveData(T object, Bundle saveData) {
        saveData.putString("address", object.mAddress);
        saveData.putParcelable("region", object.mRegion);
        saveData.putParcelable("timeSlot", object.mTimeSlot);
    }

}
