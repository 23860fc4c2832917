/*
 * Holds a snapshot of device properties for Gson to write as JSON under the keys in each
 * @SerializedName: OS version, language, hardware names, advertising and device identifiers,
 * screen metrics and a jailbreak flag. All values are set once through the single constructor. The
 * class has no setters or getters, so a serializer that reads fields reflectively is how the data
 * leaves it. Every field is a boxed or reference type, so any of them may be null, and Gson by
 * default leaves null fields out of the output.
 */
package ir.dorravo.sdk.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    /**
     * The receiving side sees the string in each annotation, not the Java field name. A field can
     * be renamed freely, but editing an annotation string changes the JSON format.
     */
    @SerializedName("os")
    private String os;
    @SerializedName("osVersion")
    private Integer osVersion;
    @SerializedName("osVersionName")
    private String osVersionName;
    @SerializedName("deviceLanguage")
    private String deviceLanguage;
    @SerializedName("imei")
    private String imei;
    @SerializedName("androidId")
    private String androidId;
    @SerializedName("androidAdvertisingId")
    private String androidAdvertisingId;
    /**
     * This flag is a Boolean and is written as a JSON boolean. The Amazon flag further down is an
     * Integer, so it is written as a number.
     */
    @SerializedName("limitAdTrackingEnabled")
    private Boolean limitAdTrackingEnabled;
    @SerializedName("faceBookAttributionId")
    private String faceBookAttributionId;
    @SerializedName("amazonFireAdvertisingId")
    private String amazonFireAdvertisingId;
    @SerializedName("amazonFireLimitAdTracking")
    private Integer amazonFireLimitAdTracking;
    @SerializedName("deviceModel")
    private String deviceModel;
    @SerializedName("deviceBrand")
    private String deviceBrand;
    @SerializedName("deviceBoard")
    private String deviceBoard;
    @SerializedName("deviceProduct")
    private String deviceProduct;
    @SerializedName("deviceDesignName")
    private String deviceDesignName;
    @SerializedName("deviceDisplayName")
    private String deviceDisplayName;
    @SerializedName("deviceManufacturer")
    private String deviceManufacturer;
    @SerializedName("bootloaderVersion")
    private String bootloaderVersion;
    @SerializedName("cpuAbi")
    private String cpuAbi;
    @SerializedName("macAddress")
    private String macAddress;
    /**
     * The five screen values are Integers, so a reading that was never supplied stays null instead
     * of defaulting to 0.
     */
    @SerializedName("screenLayoutSize")
    private Integer screenLayoutSize;
    @SerializedName("screenWidth")
    private Integer screenWidth;
    @SerializedName("screenHeight")
    private Integer screenHeight;
    @SerializedName("screenDensity")
    private Integer screenDensity;
    @SerializedName("screenOrientation")
    private Integer screenOrientation;
    @SerializedName("screenFormat")
    private String screenFormat;
    /**
     * Because this is a Boolean, null (unknown) and false are distinct values.
     */
    @SerializedName("jailbroken")
    private Boolean jailbroken;

    /**
     * Each of the 28 arguments is stored as given, with no checks. Nineteen of them are Strings,
     * so two swapped arguments still compile, and callers must follow this exact order.
     */
    public DeviceInfo(String os, Integer osVersion, String osVersionName, String deviceLanguage, String imei, String androidId, String androidAdvertisingId, Boolean limitAdTrackingEnabled, String faceBookAttributionId, String amazonFireAdvertisingId, Integer amazonFireLimitAdTracking, String deviceModel, String deviceBrand, String deviceBoard, String deviceProduct, String deviceDesignName, String deviceDisplayName, String deviceManufacturer, String bootloaderVersion, String cpuAbi, String macAddress, Integer screenLayoutSize, Integer screenWidth, Integer screenHeight, Integer screenDensity, Integer screenOrientation, String screenFormat, Boolean jailbroken) {
        this.os = os;
        this.osVersion = osVersion;
        this.osVersionName = osVersionName;
        this.deviceLanguage = deviceLanguage;
        this.imei = imei;
        this.androidId = androidId;
        this.androidAdvertisingId = androidAdvertisingId;
        this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        this.faceBookAttributionId = faceBookAttributionId;
        this.amazonFireAdvertisingId = amazonFireAdvertisingId;
        this.amazonFireLimitAdTracking = amazonFireLimitAdTracking;
        this.deviceModel = deviceModel;
        this.deviceBrand = deviceBrand;
        this.deviceBoard = deviceBoard;
        this.deviceProduct = deviceProduct;
        this.deviceDesignName = deviceDesignName;
        this.deviceDisplayName = deviceDisplayName;
        this.deviceManufacturer = deviceManufacturer;
        this.bootloaderVersion = bootloaderVersion;
        this.cpuAbi = cpuAbi;
        this.macAddress = macAddress;
        this.screenLayoutSize = screenLayoutSize;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.screenDensity = screenDensity;
        this.screenOrientation = screenOrientation;
        this.screenFormat = screenFormat;
        this.jailbroken = jailbroken;
    }
}
