package com.rendatro.app.util.analytics;

import com.onesignal.af;
import com.onesignal.an;
import com.rendatro.app.RendatroApp;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.json.JSONObject;

public class PushSetup {

    public static void setupPush() {
        an.a_2 builder = an.b(RendatroApp.instance);
        builder.a(createProxy());
        builder.a(false);
        builder.a(an.l.Notification);
        builder.b(true);
        builder.a(notification -> handleNotification(notification));
        builder.a();
    }

    private static void handleNotification(af notification) {
        RendatroApp.parseNotification(notification.a.d.f);
    }

    // Deletes the tag once the current tags have been fetched.
    public static void sendTagWithCallback(String tag) {
        an.a(json -> removeTag(tag, json));
    }

    public static void sendTag(String key, String value) {
        an.a(key, value);
    }

    private static void removeTag(String tag, JSONObject json) {
        an.b(tag);
    }

    /**
     * Authenticator.setDefault replaces the JVM-wide default, so these credentials answer every
     * authentication challenge in the process, not just this proxy.
     */
    private static Proxy createProxy() {
        Authenticator.setDefault(new Authenticator() {
            @Override
            public PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication("PROXY_USER", "PROXY_PASSWORD".toCharArray());
            }
        });

        // createUnresolved skips the DNS lookup here, so the proxy host is only resolved when a
        // connection is opened.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.example", 3130));
        return proxy;
    }

    public static void setTagEnabled(String tag) {
        sendTag(tag, "true");
    }
}
