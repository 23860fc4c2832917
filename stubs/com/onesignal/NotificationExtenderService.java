/*
 * Stand-in for the OneSignal SDK 3.x (com.onesignal): the service an app extends to see each
 * received notification. Shows nothing.
 */
package com.onesignal;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

public abstract class NotificationExtenderService extends JobIntentService {

    /** Returns true when the app has handled the notification, so that the SDK does not show it. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Each piece of work is one received notification, handed to onNotificationProcessing. */
    @Override
    protected final void onHandleWork(@NonNull Intent intent) {
        onNotificationProcessing(new OSNotificationReceivedResult());
    }
}
