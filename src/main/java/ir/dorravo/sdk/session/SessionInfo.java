/*
 * Describes one session: its id and number, whether it is the first usage, and optional location
 * and connection details, for Gson to serialize. Only the id and the first-usage flag can be read
 * back through getters.
 */
package ir.dorravo.sdk.session;

import com.google.gson.annotations.SerializedName;
import ir.dorravo.sdk.location.LocationInfo;

public class SessionInfo {

    /**
     * As a primitive boolean, this flag defaults to false and is always serialized, whereas the
     * other fields may be null.
     */
    @SerializedName("firstUsage")
    private boolean firstUsage;
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("sessionNum")
    private Integer sessionNum;
    @SerializedName("geoInfo")
    private LocationInfo geoInfo;
    @SerializedName("connectionInfo")
    private ConnectionInfo connectionInfo;

    public SessionInfo(String sessionId, Integer sessionNum, LocationInfo geoInfo, ConnectionInfo connectionInfo, boolean firstUsage) {
        // The last line of the constructor overwrites this assignment, so the stored flag always
        // equals the firstUsage argument.
        this.firstUsage = false;
        this.sessionId = sessionId;
        this.sessionNum = sessionNum;
        this.geoInfo = geoInfo;
        this.connectionInfo = connectionInfo;
        this.firstUsage = firstUsage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public boolean isFirstUsage() {
        return firstUsage;
    }
}
