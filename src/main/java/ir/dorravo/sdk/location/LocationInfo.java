/*
 * Wraps a single Location2 under the JSON key locationAndroid, set at construction and replaceable
 * through the setter.
 */
package ir.dorravo.sdk.location;

import com.google.gson.annotations.SerializedName;

public class LocationInfo {

    @SerializedName("locationAndroid")
    private Location2 locationAndroid;

    public LocationInfo(Location2 locationAndroid) {
        this.locationAndroid = locationAndroid;
    }

    public void setLocationAndroid(Location2 locationAndroid) {
        this.locationAndroid = locationAndroid;
    }
}
