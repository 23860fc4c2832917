package ir.dorravo.sdk.session;

import com.google.gson.annotations.SerializedName;

/**
 * Network state for the session. All fields are boxed or strings, so values that could not be read
 * may be passed as null and are then left out of the JSON.
 */
public class ConnectionInfo {
    @SerializedName("connectionType")
    private String connectionType;
    // the related WiFi router's BSSID
    @SerializedName("wifiRouterBSSId")
    private String wifiRouterBSSId;
    @SerializedName("networkType")
    private String networkType;
    @SerializedName("networkGeneration")
    private String networkGeneration;
    // whether data is switched on or not
    @SerializedName("dataAvailability")
    private Boolean dataAvailability;
    // Cell id of base station where device has been connected to
    @SerializedName("gmsCid")
    private Integer gmsCid;
    // Location area code (GSM only)
    @SerializedName("gmsLac")
    private Integer gmsLac;
    // Mobile country code
    @SerializedName("mcc")
    private Integer mcc;
    // Mobile network code
    @SerializedName("mnc")
    private Integer mnc;

    /**
     * The last four parameters are all Integer, and the compiler will not catch a swap. Pass cell
     * id, area code, country code, then network code.
     */
    public ConnectionInfo(String connectionType, String wifiRouterBSSId, String networkType, String networkGeneration, Boolean dataAvailability, Integer gmsCid, Integer gmsLac, Integer mcc, Integer mnc) {
        this.connectionType = connectionType;
        this.wifiRouterBSSId = wifiRouterBSSId;
        this.networkType = networkType;
        this.networkGeneration = networkGeneration;
        this.dataAvailability = dataAvailability;
        this.gmsCid = gmsCid;
        this.gmsLac = gmsLac;
        this.mcc = mcc;
        this.mnc = mnc;
    }
}
