/*
 * Carries SIM and carrier details (two subscriber identifiers, a subscription count and the
 * carrier name), set once in the constructor and written by Gson under the annotated keys. All
 * fields are nullable and have no accessors.
 */
package ir.dorravo.sdk.device;

import com.google.gson.annotations.SerializedName;

public class SimInfo {

    @SerializedName("imsi")
    private String imsi;
    @SerializedName("subscriberId")
    private String subscriberId;
    @SerializedName("activeSubscriptionInfoMax")
    private Integer activeSubscriptionInfoMax;
    @SerializedName("carrier")
    private String carrier;


    public SimInfo(String imsi, String subscriberId, Integer activeSubscriptionInfoMax, String carrier) {
        this.imsi = imsi;
        this.subscriberId = subscriberId;
        this.activeSubscriptionInfoMax = activeSubscriptionInfoMax;
        this.carrier = carrier;
    }
}
