/*
 * Read-only version information: the latest and minimum supported version strings, a list of
 * markets, download and redirect URLs, notification text, an update strategy and a change log. It
 * also has a flag saying whether to redirect to a store. It exposes getters only, so a field that
 * was never set reads as null, or false for the flag.
 */
package com.rendatro.app.data.model;

import java.util.List;

public class Version {
    /**
     * Version numbers are kept as strings, so any comparison between latestVersion and
     * minimumSupportVersion happens outside this class.
     */
    private String latestVersion;
    private List<String> availableMarkets;
    private String minimumSupportVersion;
    private String lastVersionDownloadUrl;
    private String lastVersionRedirectUrl;
    private String notificationText;
    private String updateStrategy;
    /**
     * May be null; the change log's own getters can also return null.
     */
    private NewVersionChangeLog newVersionChangeLog;
    /**
     * Defaults to false when no value is set.
     */
    private boolean redirectToStore;

    public List<String> getAvailableMarkets() {
        return availableMarkets;
    }

    public String getLastVersionDownloadUrl() {
        return lastVersionDownloadUrl;
    }

    public String getLastVersionRedirectUrl() {
        return lastVersionRedirectUrl;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getMinimumSupportVersion() {
        return minimumSupportVersion;
    }

    public NewVersionChangeLog getNewVersionChangeLog() {
        return newVersionChangeLog;
    }

    public String getNotificationText() {
        return notificationText;
    }

    public String getUpdateStrategy() {
        return updateStrategy;
    }

    public boolean isRedirectToStore() {
        return redirectToStore;
    }
}
