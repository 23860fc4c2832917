/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): an opened notification.
 */
package com.onesignal;

public class OSNotification {

    public OSNotificationPayload payload;
}
