/*
 * Records the host app's version, package name, install and update times, plus SDK and engine
 * version strings. All values are fixed at construction, and Gson serializes them under the
 * annotated keys.
 */
package ir.dorravo.sdk.event;

import com.google.gson.annotations.SerializedName;

public class AppInfo {

    @SerializedName("versionCode")
    private Integer versionCode;
    @SerializedName("versionName")
    private String versionName;
    @SerializedName("packageName")
    private String packageName;
    @SerializedName("sdkVersion")
    private String sdkVersion;
    /**
     * Install and update times are kept as Strings, so their format is whatever the caller passes.
     * Nothing here parses or checks them.
     */
    @SerializedName("firstInstallTime")
    private String firstInstallTime;
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;
    @SerializedName("engineVersion")
    private String engineVersion;
    @SerializedName("engineName")
    private String engineName;

    /**
     * Values are stored without validation, and any of them may be null.
     */
    public AppInfo(Integer versionCode, String versionName, String packageName, String sdkVersion, String firstInstallTime, String lastUpdateTime, String engineVersion, String engineName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.sdkVersion = sdkVersion;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
        this.engineVersion = engineVersion;
        this.engineName = engineName;
    }
}
