/*
 * Copies the seven selection fields of AppData between the enum constant and a Bundle, under keys
 * equal to the field names. getData fills only the fields whose key is present, while saveData
 * writes all seven every time. The put method used for each key fixes the type read back: five
 * Parcelables, one String and one boolean.
 */
package com.rendatro.app;

import android.os.Bundle;

import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

/**
 * Accessor for AppData's @AutoAccess fields, in the form of the generated accessors beside the
 * screens: a missing key leaves the field as it is.
 */
public class AppData$$DataAccessor<T extends AppData> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle source) {
        if (source.containsKey("selectedBranch")) target.selectedBranch = DataAutoAccess.getCastData("selectedBranch", source);
        if (source.containsKey("selectedRegion")) target.selectedRegion = DataAutoAccess.getCastData("selectedRegion", source);
        if (source.containsKey("address")) target.address = DataAutoAccess.getCastData("address", source);
        if (source.containsKey("timeSlot")) target.timeSlot = DataAutoAccess.getCastData("timeSlot", source);
        if (source.containsKey("lastGeoPoint")) target.lastGeoPoint = DataAutoAccess.getCastData("lastGeoPoint", source);
        if (source.containsKey("submittedOffCode")) target.submittedOffCode = DataAutoAccess.getCastData("submittedOffCode", source);
        // A missing patchOrder key keeps the current value instead of resetting it to false.
        if (source.containsKey("patchOrder")) target.patchOrder = DataAutoAccess.getCastData("patchOrder", source);
    }

    @Override
    public void saveData(T target, Bundle bundle) {
        // A null field is written as well, so its key exists afterwards and a later getData
        // assigns what was saved rather than keeping the field's current value.
        bundle.putParcelable("selectedBranch", target.selectedBranch);
        bundle.putParcelable("selectedRegion", target.selectedRegion);
        bundle.putParcelable("address", target.address);
        bundle.putParcelable("timeSlot", target.timeSlot);
        bundle.putParcelable("lastGeoPoint", target.lastGeoPoint);
        bundle.putString("submittedOffCode", target.submittedOffCode);
        // false is stored like true, so after saveData the key is always present.
        bundle.putBoolean("patchOrder", target.patchOrder);
    }
}
