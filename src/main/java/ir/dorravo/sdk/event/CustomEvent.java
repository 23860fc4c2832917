package ir.dorravo.sdk.event;

import com.google.gson.annotations.SerializedName;
import ir.dorravo.sdk.device.UserInfo;
import ir.dorravo.sdk.session.SessionInfo;
import java.util.Map;

/**
 * Event whose type is always "custom". The client's own name travels separately in customName, so
 * every client event shares one eventType.
 */
public class CustomEvent extends BaseEvent {

    @SerializedName("customName")
    private String customName;
    /**
     * Constructor of CustomEvent. All of it's parameters are explained in {@code BaseEvent}
     * constructor except {@code customName}: it's name of event got from client.
     *
     * @param timestamp        Timestamp of occurring event
     * @param userInfo         Information of user's device
     * @param appInfo          Information of app info from SDK and device
     * @param sessionInfo      Information of current session
     * @param customAttributes Client-specified attributes
     * @param customMetrics    Client-specified metrics
     * @param customName       Event's name specified by client
     */
    public CustomEvent(String timestamp, UserInfo userInfo, AppInfo appInfo, SessionInfo sessionInfo, Map<String, String> customAttributes, Map<String, Double> customMetrics, String customName) {
        // The type string is fixed here and callers cannot choose it. Attribute and metric maps
        // are passed through unchanged.
        super("custom", timestamp, userInfo, appInfo, sessionInfo, customAttributes, customMetrics);
        this.customName = customName;
    }
}
