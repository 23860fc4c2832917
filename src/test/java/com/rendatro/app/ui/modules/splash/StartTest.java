/*
 * Checks where SplashActivity routes: with no user to the welcome page with the slider over it,
 * with a saved user and market to Home, with an app link or a notification task to
 * WebViewActivity, with a raised minimum version to an update dialog, and with the server down to
 * a retry message. The welcome page's two buttons are checked on their own. Tests that change
 * routing edit the stub server's state or stop it before the splash starts.
 */
package com.rendatro.app.ui.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.modules.SliderActivity;
import com.rendatro.app.ui.modules.WebViewActivity;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.login.LoginActivity;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The app's start routes by session, config and links, and the welcome page leads on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    /**
     * A bare ACTION_MAIN intent, as a launcher sends, with no link or notification data.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN);
    }

    /**
     * Calls AppPrefs.isFirstLaunch() and drops its result, so only its effect on the stored prefs
     * matters; the link and notification tests call it before the splash starts.
     */
    private static void notFirstLaunch() {
        AppPrefs.isFirstLaunch();
    }

    @Test
    public void coldStartWithoutUserEndsOnTheWelcomePageUnderTheSlider() {
        List<Intent> started;
        launch(SplashActivity.class, launcher());
        // The splash starts two screens: the welcome page first, then the slider.
        started = started();
        assertEquals(LoginActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(SliderActivity.class.getName(), started.get(1).getComponent().getClassName());
        // Only the welcome page is launched; its text is awaited.
        Activity welcome = launch(LoginActivity.class, started.get(0));
        waitFor("the entrance texts", () -> texts(welcome).contains("Groceries from the market near you, at your door"));
    }

    @Test
    public void savedUserWithMarketEndsOnHome() throws Exception {
        loggedIn("09120000001", "green-grocer");
        // loggedIn's second argument is the customer's market; startApp returns the screen the
        // start ends on.
        assertEquals(HomeActivity.class, startApp(launcher()).getClass());
    }

    @Test
    public void welcomeButtonsOpenRegionSelectionAndLogin() {
        // Launched directly with an empty intent; each tap is checked through the first intent it
        // started.
        Activity welcome = launch(LoginActivity.class, new Intent());
        welcome.findViewById(R.id.btn_start_order).findViewById(R.id.rbl_txt_btn).performClick();
        assertEquals(SelectRegionActivity.class, activityClass(started().get(0)));
        welcome.findViewById(R.id.btn_login).performClick();
        assertEquals(PhoneVerificationActivity.class, activityClass(started().get(0)));
    }

    @Test
    public void appLinkOpensTheScreenItsActionNames() {
        notFirstLaunch();
        launch(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/l?id=help")));
        Activity web = next("the linked page");
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://app.example/help", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void notificationTaskOpensItsScreen() {
        notFirstLaunch();
        NotifMetaData data = new NotifMetaData();
        data.setTask("web_view");
        data.setUrl("https://app.example/news");
        // The notification travels as the "notif_meta_data" extra; its "web_view" task opens
        // WebViewActivity with its url.
        Activity web = startApp(launcher().putExtra("notif_meta_data", data));
        assertEquals(WebViewActivity.class, web.getClass());
        assertEquals("https://app.example/news", web.getIntent().getStringExtra("url"));
    }

    @Test
    public void minimumVersionAboveTheAppsForcesAnUpdate() {
        // Raises minimumSupportVersion in the stub config to "2.0.0" before the splash starts.
        server.state().appConfig.getAsJsonObject("version").addProperty("minimumSupportVersion", "2.0.0");
        launch(SplashActivity.class, launcher());
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.content_text_view);
        assertEquals(message.getContext().getString(R.string.version_expiration_dialog_content), message.getText().toString());
        // Nothing is started: the update dialog holds the app on the splash.
        assertTrue(started().isEmpty());
    }

    @Test
    public void networkFailureShowsTheRetryMessage() {
        // The server is stopped before the splash starts, so its first request fails; the retry
        // button and error text appear and nothing is started.
        server.stop();
        Activity splash = launch(SplashActivity.class, launcher());
        waitFor("the retry button", () -> splash.findViewById(R.id.btn_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.txt_error).getVisibility());
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
