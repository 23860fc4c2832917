package com.rendatro.app;

import android.app.Application;
import android.content.Intent;

import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.provider.notification.AppPushNotificationCallbacks;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.util.JsonUtils;
import com.rendatro.app.util.analytics.PushSetup;
import com.webengage.sdk.android.WebEngage;

import org.json.JSONObject;

/**
 * The manifest's Application. {@link #instance} is set first, since the helpers that have no
 * Context of their own read it.
 */
public class RendatroApp extends Application {

    public static RendatroApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPrefs.init(this);
        // The requests go to the server the settings name.
        ApiEndpoints.baseUrl = AppPrefs.getBaseUrl();
        PushSetup.setupPush();
        WebEngage.registerPushNotificationCallback(new AppPushNotificationCallbacks());
    }

    /**
     * Opens the splash screen for a tapped push: its data, when there is any, travels as the
     * notification metadata that the splash routes by.
     */
    public static void parseNotification(JSONObject data) {
        Intent intent = new Intent(instance, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (data != null) {
            intent.putExtra("notif_meta_data", JsonUtils.fromJson(data, NotifMetaData.class));
        }
        instance.startActivity(intent);
    }

    /**
     * The same for a WebEngage push, whose custom data arrives as JSON.
     */
    public static void parseNotificationJson(JSONObject customData) {
        parseNotification(customData);
    }
}
