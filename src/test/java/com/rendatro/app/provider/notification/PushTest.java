/*
 * Drives the app's push handling under Robolectric and follows each push to the screen it opens.
 * FCM messages go to the app's FirebaseMessagingService, and the notification it posts is read
 * back from the shadow NotificationManager. That notification's content intent is then run through
 * startApp. OneSignal opens and WebEngage clicks enter through those libraries' callback entry
 * points and are followed through started(). Page views and the checkout event are read from the
 * event lists WebEngage and FirebaseAnalytics expose, counting only entries added after a recorded
 * size. Tests that expect to land past the splash first set up a customer with loggedIn.
 */
package com.rendatro.app.provider.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.ui.modules.WebViewActivity;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.modules.order.review.ReviewActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Authenticator;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopstub.Account;

/**
 * A push opens the app on the screen it names, and tracked events reach both trackers.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    /** Hands the app's messaging service a message and returns the notification it posts, or null. */
    private static Notification deliver(String... keysAndValues) {
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key, and a repeated key keeps its last value.
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // setupService creates the service and runs its onCreate before the message is handed
        // over, as the system would before delivering.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        Context app = RuntimeEnvironment.getApplication();
        // getAllNotifications lists every notification still posted in this test. Taking the last
        // gives the most recent one, which is this message's only when it posted one. An empty
        // list means nothing was posted, for example for a WebEngage message.
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    /**
     * The content intent is a PendingIntent, and its shadow keeps the Intent it was built from,
     * which is what a tap would send.
     */
    private static Intent tapped(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void reviewMessageOpensTheReviewOfItsOrder() throws Exception {
        loggedIn("09120000001", "green-grocer");
        Notification notification = deliver("type", "reviewOrderFromBranch", "orderCode", "R7",
                "notification_title", "How was it?", "notification_body", "Rate your order");
        // The title shown comes from the notification_title value of the data map.
        assertEquals("How was it?", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent intent = tapped(notification);
        // A tap always enters through the splash. The screen to show next travels as a
        // NotifMetaData parcelable under notif_meta_data, and the reviewOrderFromBranch type maps
        // to the task review.
        assertEquals(SplashActivity.class, activityClass(intent));
        NotifMetaData data = intent.getParcelableExtra("notif_meta_data");
        assertEquals("review", data.getTask());
        // startApp follows the splash onward. The message's orderCode reaches ReviewActivity as
        // the order_code extra.
        Activity review = startApp(intent);
        assertEquals(ReviewActivity.class, review.getClass());
        assertEquals("R7", review.getIntent().getStringExtra("order_code"));
    }

    @Test
    public void messageTypesChooseWhatTheNotificationOpens() {
        // A second message replaces the first on screen, and opens its own order.
        deliver("type", "reviewOrderFromBranch", "orderCode", "R7");
        // questDeliveryToDriver maps to the task order_detail, carrying this second message's code
        // R8 rather than the first's R7.
        NotifMetaData delivery = tapped(deliver("type", "questDeliveryToDriver", "orderCode", "R8")).getParcelableExtra("notif_meta_data");
        assertEquals("order_detail", delivery.getTask());
        assertEquals("R8", delivery.getOrderCode());
        // orderReady has no screen of its own. It is still posted on the app's FCM channel, but
        // its tap opens the splash with no metadata at all, which amounts to a plain launch.
        Notification other = deliver("type", "orderReady", "orderCode", "R9");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.fcm_notification_channel_id), other.getChannelId());
        assertEquals(SplashActivity.class, activityClass(tapped(other)));
        assertFalse(tapped(other).hasExtra("notif_meta_data"));
    }

    @Test
    public void plainMessageOpensTheAppAsItsIconDoes() throws Exception {
        loggedIn("09120000001", "green-grocer");
        // Without metadata the splash continues as an icon launch does, which for a logged-in
        // customer ends on Home.
        assertEquals(HomeActivity.class, startApp(tapped(deliver("type", "orderReady"))).getClass());
    }

    @Test
    public void webEngageMessageGoesToWebEngageAlone() {
        // Counting from the size before the call lets the check ignore messages WebEngage received
        // earlier.
        int before = WebEngage.get().getReceivedMessages().size();
        // With source webengage the data goes to WebEngage and the app posts nothing itself, so
        // deliver returns null. The whole map, type included, is what WebEngage receives.
        assertNull(deliver("source", "webengage", "type", "reviewOrderFromBranch"));
        List<Map<String, String>> received = WebEngage.get().getReceivedMessages();
        assertEquals(before + 1, received.size());
        assertEquals("reviewOrderFromBranch", received.get(before).get("type"));
    }

    @Test
    public void oneSignalOpenGoesToTheScreenItsDataNames() throws Exception {
        loggedIn("09120000001", "green-grocer");
        // Only additionalData is filled in. The open handler reads task and orderCode from it,
        // with the same task names the FCM metadata uses.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.additionalData = new JSONObject().put("task", "order_detail").put("orderCode", "R5");
        OneSignal.deliverNotificationOpened(result);
        List<Intent> started = started();
        // The open must start exactly one activity. startApp then follows it through the splash to
        // the screen named by the task.
        assertEquals(1, started.size());
        Activity detail = startApp(started.get(0));
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("R5", detail.getIntent().getStringExtra("order_code"));
    }

    @Test
    public void pushProxyCredentialsAnswerOnlyThePushProxy() throws Exception {
        // The default Authenticator gives no credentials to a server request for the shop's host,
        // but answers the PROXY request for proxy.example on port 3130 with the PROXY_USER user
        // name.
        assertNull(Authenticator.requestPasswordAuthentication("shop.example", null, 443, "https", "shop", "basic",
                new URL("https://shop.example/"), Authenticator.RequestorType.SERVER));
        assertEquals("PROXY_USER", Authenticator.requestPasswordAuthentication("proxy.example", null, 3130, "http",
                "proxy", "basic", null, Authenticator.RequestorType.PROXY).getUserName());
    }

    @Test
    public void webEngageClickGoesToTheScreenItsDataNames() throws Exception {
        loggedIn("09120000001", "green-grocer");
        Bundle custom = new Bundle();
        custom.putString("task", "web_view");
        custom.putString("url", "https://app.example/offers");
        // The app's handler is taken to be the last WebEngage push callback registered. The test
        // requires it to return true for the click.
        List<PushNotificationCallbacks> callbacks = WebEngage.getPushNotificationCallbacks();
        assertTrue(callbacks.get(callbacks.size() - 1).onPushNotificationClicked(RuntimeEnvironment.getApplication(), new PushNotificationData(custom)));
        Activity web = startApp(started().get(0));
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://app.example/offers", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void firstLaunchRecordsEachPageViewOnce() {
        // Both lists are read again after the launch through the same references, so the sub-lists
        // past the recorded sizes hold just this start's events.
        List<Analytics.TrackedEvent> tracked = WebEngage.get().analytics().getTrackedEvents();
        List<FirebaseAnalytics.LoggedEvent> logged = FirebaseAnalytics.getInstance(null).getLoggedEvents();
        int trackedBefore = tracked.size();
        int loggedBefore = logged.size();
        startApp(new Intent(Intent.ACTION_MAIN));

        List<String> pages = new ArrayList<>();
        for (Analytics.TrackedEvent event : tracked.subList(trackedBefore, tracked.size())) {
            // Only events whose eventType is View Page count. Equality with the expected list
            // proves each page is recorded once and in order, splash before welcome.
            if ("View Page".equals(event.attributes.get("eventType"))) pages.add(event.name);
        }
        assertEquals(Arrays.asList("splash page", "welcome page"), pages);
        pages.clear();
        for (FirebaseAnalytics.LoggedEvent event : logged.subList(loggedBefore, logged.size())) {
            // FirebaseAnalytics receives the same page views, with the spaces in the names
            // replaced by underscores.
            if ("View Page".equals(event.params.getString("eventType"))) pages.add(event.name);
        }
        assertEquals(Arrays.asList("splash_page", "welcome_page"), pages);
    }

    @Test
    public void checkoutReachesBothTrackersWithTheOrdersValues() throws Exception {
        Account account = loggedIn("09120000001", "green-grocer");
        // The balance set on the server-side account is expected to come back in the event as a
        // long, 42000L.
        account.financialBalance = 42000;
        startApp(new Intent(Intent.ACTION_MAIN));
        // Called directly rather than from a button. The argument true must arrive as
        // deduct_from_balance, and the region and branch come from the session set up by loggedIn
        // and startApp.
        AnalyticsTracker.trackCheckoutFinalize(true);

        List<Analytics.TrackedEvent> tracked = WebEngage.get().analytics().getTrackedEvents();
        // The checkout event is taken to be the newest entry each tracker holds.
        Analytics.TrackedEvent event = tracked.get(tracked.size() - 1);
        assertEquals("checkout finalize buttom", event.name);
        assertEquals(true, event.attributes.get("deduct_from_balance"));
        assertEquals(42000L, event.attributes.get("financial_balance"));
        assertEquals("Downtown", event.attributes.get("region"));
        assertEquals("green-grocer", event.attributes.get("market_branch"));

        List<FirebaseAnalytics.LoggedEvent> logged = FirebaseAnalytics.getInstance(null).getLoggedEvents();
        FirebaseAnalytics.LoggedEvent firebase = logged.get(logged.size() - 1);
        // Firebase gets the same name and parameters, with underscores in the name and typed
        // values read from the Bundle.
        assertEquals("checkout_finalize_buttom", firebase.name);
        assertTrue(firebase.params.getBoolean("deduct_from_balance"));
        assertEquals(42000L, firebase.params.getLong("financial_balance"));
        assertEquals("Downtown", firebase.params.getString("region"));
        assertEquals("green-grocer", firebase.params.getString("market_branch"));
    }
}
