package ir.dorravo.sdk.location;

import com.google.gson.annotations.SerializedName;

/**
 * Device location reading filled in through setters. Every measurement is boxed and starts null,
 * so anything never set is dropped from Gson's output rather than reported as zero.
 */
public class Location2 {

    // provider is the name of Service that the location is got from
    @SerializedName("provider")
    private String provider;
    @SerializedName("address")
    private Address2 address;
    // recordTime is the time when the location was recorded
    @SerializedName("recordTime")
    private Long recordTime = null;
    // time is the time, in nanos, that the location is got by the device
    @SerializedName("elapsedRealtimeNanos")
    private Long elapsedRealtimeNanos = null;
    // latitude is the latitude of the current location (-90 to +90)
    @SerializedName("latitude")
    private Double latitude = null;
    // longitude is the longitude of the current location (-180 to +180)
    @SerializedName("longitude")
    private Double longitude = null;
    // altitude is the altitude of the current location as meter above WGS84 reference
    // ellipsoid
    @SerializedName("altitude")
    private Double altitude = null;
    // Speed if it is available, in meters/second over ground
    @SerializedName("speed")
    private Float speed = null;
    // bearing is the angle of travelling in degree (0 to +360)
    @SerializedName("bearing")
    private Float bearing = null;
    // horizontal accuracy in meter as radius
    @SerializedName("accuracy")
    private Float accuracy = null;

    public void setAddress(Address2 address) {
        this.address = address;
    }

    /**
     * Latitude should lie in -90 to +90 and longitude in -180 to +180. Neither setter checks the
     * range; values are stored as given.
     */
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setRecordTime(Long recordTime) {
        this.recordTime = recordTime;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Bearing is meant to be 0 to 360 degrees, but it is stored unchecked.
     */
    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    /**
     * Kept apart from recordTime; the two are separate readings and are serialized under different
     * keys.
     */
    public void setElapsedRealtimeNanos(Long elapsedRealtimeNanos) {
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }
}
