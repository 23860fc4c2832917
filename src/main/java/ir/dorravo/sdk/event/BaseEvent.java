package ir.dorravo.sdk.event;

import ir.dorravo.sdk.device.UserInfo;
import ir.dorravo.sdk.session.SessionInfo;
import java.util.Map;

/**
 * Base of the typed events: each subclass fixes its eventType and adds its own fields to the
 * serialized Event.
 */
public abstract class BaseEvent extends Event {

    /**
     * @param eventType        Type of the event, fixed by each subclass
     * @param timestamp        Timestamp of occurring event
     * @param userInfo         Information of user's device
     * @param appInfo          Information of app info from SDK and device
     * @param sessionInfo      Information of current session
     * @param customAttributes Client-specified attributes
     * @param customMetrics    Client-specified metrics
     */
    public BaseEvent(String eventType, String timestamp, UserInfo userInfo, AppInfo appInfo, SessionInfo sessionInfo, Map<String, String> customAttributes, Map<String, Double> customMetrics) {
        super(eventType, timestamp, userInfo, appInfo, sessionInfo, customAttributes, customMetrics);
    }

    /**
     * For events without custom attributes or metrics: both maps stay null and are left out of
     * the JSON.
     */
    public BaseEvent(String eventType, String timestamp, UserInfo userInfo, AppInfo appInfo, SessionInfo sessionInfo) {
        this(eventType, timestamp, userInfo, appInfo, sessionInfo, null, null);
    }
}
