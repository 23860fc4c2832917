/*
 * Sets up OneSignal push delivery and wraps its tag calls. setupPush configures a builder on the
 * application instance, sends its traffic through the HTTP proxy from createProxy, and hands each
 * opened notification's additional data to RendatroApp.parseNotification. The other public methods
 * forward tag writes and deletions straight to OneSignal.
 */
package com.rendatro.app.util.analytics;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.rendatro.app.RendatroApp;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.json.JSONObject;

public class PushSetup {

    /**
     * createProxy runs before init and replaces the JVM-wide default Authenticator, so each call
     * to this method installs it again.
     */
    public static void setupPush() {
        OneSignal.Builder builder = OneSignal.startInit(RendatroApp.instance);
        builder.setProxy(createProxy());
        builder.autoPromptLocation(false);
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.unsubscribeWhenNotificationsAreDisabled(true);
        builder.setNotificationOpenedHandler(notification -> handleNotification(notification));
        builder.init();
    }

    private static void handleNotification(OSNotificationOpenResult notification) {
        RendatroApp.parseNotification(notification.notification.payload.additionalData);
    }

    // Deletes the tag once the current tags have been fetched.
    public static void sendTagWithCallback(String tag) {
        OneSignal.getTags(json -> removeTag(tag, json));
    }

    public static void sendTag(String key, String value) {
        OneSignal.sendTag(key, value);
    }

    public static void deleteTag(String key) {
        OneSignal.deleteTag(key);
    }

    /**
     * The fetched tags in json are not read; the deletion depends only on tag.
     */
    private static void removeTag(String tag, JSONObject json) {
        OneSignal.deleteTag(tag);
    }

    /**
     * Authenticator.setDefault replaces the JVM-wide default, so the credentials answer only this
     * proxy's own challenge, and every other challenge gets none.
     */
    private static Proxy createProxy() {
        Authenticator.setDefault(new Authenticator() {
            @Override
            public PasswordAuthentication getPasswordAuthentication() {
                if (getRequestorType() != RequestorType.PROXY || !"proxy.example".equals(getRequestingHost())) {
                    return null;
                }
                return new PasswordAuthentication("PROXY_USER", "PROXY_PASSWORD".toCharArray());
            }
        });

        // createUnresolved skips a DNS lookup here, so the host name is resolved only when a
        // connection is made through the proxy.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example", 3130));
        return proxy;
    }

    /**
     * Stores the string "true" rather than a boolean value.
     */
    public static void setTagEnabled(String tag) {
        sendTag(tag, "true");
    }
}
