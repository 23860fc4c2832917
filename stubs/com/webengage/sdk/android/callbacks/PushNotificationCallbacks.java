/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android.callbacks): the push
 * notification callbacks an app registers with WebEngage.registerPushNotificationCallback.
 */
package com.webengage.sdk.android.callbacks;

import android.content.Context;

import com.webengage.sdk.android.actions.render.PushNotificationData;

public interface PushNotificationCallbacks {

    /** Returns the data to show, which the callback may have changed. */
    PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData);

    void onPushNotificationShown(Context context, PushNotificationData pushNotificationData);

    /** Returns true when the app has handled the click itself. */
    boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData);

    void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData);

    /** Returns true when the app has handled the action click itself. */
    boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String buttonId);
}
