/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): a notification's payload.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    /** The custom data sent with the notification. */
    public JSONObject additionalData;
}
