/*
 * Extends OneSignal's NotificationExtenderService but inspects nothing: onNotificationProcessing
 * returns false for every notification.
 */
package com.rendatro.app.provider.notification;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

public class RendatroNotificationExtender extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {

        return false;
    }
}
