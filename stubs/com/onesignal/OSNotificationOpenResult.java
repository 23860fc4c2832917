/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): the result handed to the opened handler.
 */
package com.onesignal;

public class OSNotificationOpenResult {

    public OSNotification notification;
}
