/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android.actions.render): a push
 * notification as handed to the PushNotificationCallbacks.
 */
package com.webengage.sdk.android.actions.render;

import android.os.Bundle;

public class PushNotificationData {

    private final Bundle customData;

    /** Stand-in only: a notification carrying the given custom data, which may be null. */
    public PushNotificationData(Bundle customData) {
        this.customData = customData;
    }

    /** The custom key-value data sent with the notification, or null when it has none. */
    public Bundle getCustomData() {
        return customData;
    }
}
