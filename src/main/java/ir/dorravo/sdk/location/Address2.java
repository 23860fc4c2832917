/*
 * Holds a postal address, from feature name and administrative areas down to street, postal and
 * country codes, plus the point it refers to, for Gson to write under the annotated keys. It is
 * built either empty through the no-arg constructor or fully through the other one, and it has no
 * setters.
 */
package ir.dorravo.sdk.location;

import com.google.gson.annotations.SerializedName;

public class Address2 {

    // Address fields.
    @SerializedName("featureName")
    private String featureName;
    @SerializedName("adminArea")
    private String adminArea;
    @SerializedName("subAdminArea")
    private String subAdminArea;
    @SerializedName("locality")
    private String locality;
    @SerializedName("subLocality")
    private String subLocality;
    @SerializedName("thoroughfare")
    private String thoroughfare;
    @SerializedName("subThoroughfare")
    private String subThoroughfare;
    @SerializedName("premises")
    private String premises;
    @SerializedName("postalCode")
    private String postalCode;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("countryName")
    private String countryName;
    // Coordinates of the address.
    @SerializedName("latitude")
    private double latitude;
    /**
     * Latitude and longitude are primitive doubles, unlike the String fields, so they are never
     * null. An address built with the empty constructor serializes as 0.0, 0.0, which looks the
     * same as a real point at those coordinates.
     */
    @SerializedName("longitude")
    private double longitude;

    /**
     * Leaves every String null and both coordinates at 0.0. Gson uses a no-arg constructor like
     * this when it creates instances from JSON.
     */
    public Address2() {
    }

    public Address2(String featureName, String adminArea, String subAdminArea, String locality, String subLocality, String thoroughfare, String subThoroughfare, String premises, String postalCode, String countryCode, String countryName, double latitude, double longitude) {
        this.featureName = featureName;
        this.adminArea = adminArea;
        this.subAdminArea = subAdminArea;
        this.locality = locality;
        this.subLocality = subLocality;
        this.thoroughfare = thoroughfare;
        this.subThoroughfare = subThoroughfare;
        this.premises = premises;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
