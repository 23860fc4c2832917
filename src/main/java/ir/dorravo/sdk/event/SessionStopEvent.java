package ir.dorravo.sdk.event;

import com.google.gson.annotations.SerializedName;
import ir.dorravo.sdk.device.UserInfo;
import ir.dorravo.sdk.session.SessionInfo;
import java.util.List;

/**
 * Event with type "session_stop", carrying the screens seen and the timing values of the session
 * that ended.
 */
public class SessionStopEvent extends BaseEvent {

    @SerializedName("screenFlows")
    private List<String> screenFlows;
    /**
     * Boxed Long: a null length or interval is omitted from the JSON instead of being sent as 0.
     */
    @SerializedName("length")
    private Long length;

    @SerializedName("interval")
    private Long interval;

    // Not serialized.
    private transient long defaultInterval = 1000;

    /**
     * Constructor of SessionStopEvent. All of it's parameters are explained in {@code BaseEvent}
     * constructor except {@code screenFlows} which is the list of screens that client has seen
     * during current session.
     *
     * @param timestamp   Timestamp of occurring event
     * @param userInfo    Information of user's device
     * @param appInfo     Information of app info from SDK and device
     * @param sessionInfo Information of current session
     * @param screenFlows What screens have client seen during current session
     * @param length      Session's length
     * @param interval    Interval between sessions
     */
    public SessionStopEvent(String timestamp, UserInfo userInfo, AppInfo appInfo, SessionInfo sessionInfo, List<String> screenFlows, Long length, Long interval) {
        // Uses the five-argument parent constructor, so no custom attribute or metric maps are
        // passed for this event type.
        super("session_stop", timestamp, userInfo, appInfo, sessionInfo);
        this.screenFlows = screenFlows;
        this.length = length;
        this.interval = interval;
    }
}
