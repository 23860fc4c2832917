/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): the OneSignal entry point, its Builder and
 * its handler interfaces. No network and no notifications: it keeps the init settings and the
 * tags in memory, and hands an open result that a test delivers to the opened handler.
 */
package com.onesignal;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class OneSignal {

    /** How a notification that arrives while the app is in focus is shown. */
    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    private static final Map<String, String> tags = new LinkedHashMap<>();

    /** The settings of the last init() call, or null before one. */
    private static Builder initialized;

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public static void deleteTag(String key) {
        synchronized (tags) {
            tags.remove(key);
        }
    }

    /** Hands the handler the tags held now, as one JSON object, on the calling thread. */
    public static void getTags(GetTagsHandler handler) {
        JSONObject json = new JSONObject();
        synchronized (tags) {
            try {
                for (Map.Entry<String, String> tag : tags.entrySet()) {
                    json.put(tag.getKey(), tag.getValue());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        handler.tagsAvailable(json);
    }

    /** Stand-in only: the settings given to the last init(), or null before init(). */
    public static Builder getInitSettings() {
        return initialized;
    }

    /**
     * Stand-in only: delivers an opened notification, as a tap on it would, to the opened handler
     * registered by init(). Does nothing before init() or without a handler.
     */
    public static void deliverNotificationOpened(OSNotificationOpenResult result) {
        Builder settings = initialized;
        if (settings != null && settings.openedHandler != null) {
            settings.openedHandler.notificationOpened(result);
        }
    }

    public static class Builder {

        private final Context context;
        private Proxy proxy;
        private boolean autoPromptLocation;
        private OSInFocusDisplayOption inFocusDisplayOption;
        private boolean unsubscribeWhenNotificationsAreDisabled;
        private NotificationOpenedHandler openedHandler;

        private Builder(Context context) {
            this.context = context;
        }

        /** Not in the SDK: the proxy through which the SDK is to reach its servers. */
        public Builder setProxy(Proxy proxy) {
            this.proxy = proxy;
            return this;
        }

        public Builder autoPromptLocation(boolean enable) {
            this.autoPromptLocation = enable;
            return this;
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            this.inFocusDisplayOption = displayOption;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            this.unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        /** Makes these the SDK's settings. */
        public void init() {
            initialized = this;
        }

        // Stand-in only: read-back of what the app handed the builder.

        public Context getContext() {
            return context;
        }

        public Proxy getProxy() {
            return proxy;
        }

        public boolean isAutoPromptLocation() {
            return autoPromptLocation;
        }

        public OSInFocusDisplayOption getInFocusDisplayOption() {
            return inFocusDisplayOption;
        }

        public boolean isUnsubscribeWhenNotificationsAreDisabled() {
            return unsubscribeWhenNotificationsAreDisabled;
        }

        public NotificationOpenedHandler getNotificationOpenedHandler() {
            return openedHandler;
        }
    }
}
