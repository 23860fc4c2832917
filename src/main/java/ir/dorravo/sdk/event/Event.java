/*
 * Bundles one event: its type and timestamp, user, app and session details, plus free-form string
 * attributes and numeric metrics, for Gson to serialize. Type, timestamp, user and app data are
 * fixed at construction. Session info and both custom maps can be replaced later through their
 * setters, so a caller can attach or swap them after the event is built.
 */
package ir.dorravo.sdk.event;

import com.google.gson.annotations.SerializedName;
import ir.dorravo.sdk.device.UserInfo;
import ir.dorravo.sdk.session.SessionInfo;
import java.util.Map;

public class Event {

    @SerializedName("eventType")
    private String eventType;
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("appInfo")
    private AppInfo appInfo;
    @SerializedName("sessionInfo")
    private SessionInfo sessionInfo;
    @SerializedName("customAttributes")
    private Map<String, String> customAttributes;
    /**
     * Metrics map to Doubles and come out as JSON numbers, while attribute values stay strings.
     */
    @SerializedName("customMetrics")
    private Map<String, Double> customMetrics;

    /**
     * The two maps are stored by reference, not copied. A later change to the caller's map shows
     * up in this event, and the getters return that same map, so edits made through them also
     * change the event.
     */
    public Event(String eventType, String timestamp, UserInfo userInfo, AppInfo appInfo, SessionInfo sessionInfo, Map<String, String> customAttributes, Map<String, Double> customMetrics) {
        this.eventType = eventType;
        this.timestamp = timestamp;
        this.userInfo = userInfo;
        this.appInfo = appInfo;
        this.sessionInfo = sessionInfo;
        this.customAttributes = customAttributes;
        this.customMetrics = customMetrics;
    }

    public String getEventType() {
        return eventType;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public Map<String, String> getCustomAttributes() {
        return customAttributes;
    }

    public void setCustomAttributes(Map<String, String> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public Map<String, Double> getCustomMetrics() {
        return customMetrics;
    }

    public void setCustomMetrics(Map<String, Double> customMetrics) {
        this.customMetrics = customMetrics;
    }
}
