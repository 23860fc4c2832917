/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android): the WebEngage entry point.
 * No network and no notifications: what the app hands it is kept in memory.
 */
package com.webengage.sdk.android;

import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WebEngage {

    private static final WebEngage instance = new WebEngage();

    private static final List<PushNotificationCallbacks> pushNotificationCallbacks =
            Collections.synchronizedList(new ArrayList<>());

    private final Analytics analytics = new Analytics();
    private final User user = new User();
    private final List<Map<String, String>> receivedMessages = Collections.synchronizedList(new ArrayList<>());

    private WebEngage() {
    }

    public static WebEngage get() {
        return instance;
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushNotificationCallbacks.add(callbacks);
    }

    public Analytics analytics() {
        return analytics;
    }

    public User user() {
        return user;
    }

    /** Takes a push message's data; the stand-in keeps it and shows nothing. */
    public void receive(Map<String, String> data) {
        receivedMessages.add(data);
    }

    /** Stand-in only: the message data handed to receive, oldest first. */
    public List<Map<String, String>> getReceivedMessages() {
        return receivedMessages;
    }

    /** Stand-in only: the registered push notification callbacks, in order of registration. */
    public static List<PushNotificationCallbacks> getPushNotificationCallbacks() {
        return pushNotificationCallbacks;
    }
}
