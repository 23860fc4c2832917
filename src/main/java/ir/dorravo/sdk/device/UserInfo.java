package ir.dorravo.sdk.device;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * UserInfo holds the user id together with device and SIM information.
     */
    @SerializedName("userId")
    private String userId;
    /**
     * Nested objects are written as JSON objects under these keys. A null one is omitted entirely.
     */
    @SerializedName("deviceInfo")
    private DeviceInfo deviceInfo;
    @SerializedName("simInfo")
    private SimInfo simInfo;

    public UserInfo(String userId, DeviceInfo deviceInfo, SimInfo simInfo) {
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.simInfo = simInfo;
    }
}
