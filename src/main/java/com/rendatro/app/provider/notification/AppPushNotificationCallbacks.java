/*
 * Handles WebEngage push callbacks so that a click on a notification carrying custom data is sent
 * into the app's own notification parsing. The other callbacks do nothing, return false, or return
 * the data they were given.
 */
package com.rendatro.app.provider.notification;

import android.content.Context;
import android.os.Bundle;

import com.rendatro.app.RendatroApp;
import com.rendatro.app.util.JsonUtils;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public class AppPushNotificationCallbacks implements PushNotificationCallbacks {

    @Override
    public void onPushNotificationShown(Context context, PushNotificationData pushNotificationData) {
    }

    @Override
    public boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData) {
        // The custom data is converted from a Bundle to JSON for
        // RendatroApp.parseNotificationJson. True reports the click as handled, and false is
        // returned when there is no custom data.
        Bundle customData = pushNotificationData.getCustomData();

        if (customData != null) {
            RendatroApp.parseNotificationJson(JsonUtils.bundleToJson(customData));
            return true;
        }
        return false;
    }

    @Override
    public boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String s) {
        return false;
    }

    @Override
    public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData) {
        // Returns the same data object without changing it.
        return pushNotificationData;
    }

    @Override
    public void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData) {
    }

}
