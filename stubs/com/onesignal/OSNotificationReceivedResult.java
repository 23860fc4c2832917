/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): a received notification, as handed to a
 * NotificationExtenderService. The app reads nothing from it.
 */
package com.onesignal;

public class OSNotificationReceivedResult {
}
