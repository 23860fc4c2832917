/*
 * Drives the login flow under Robolectric from the app's launcher start. Each test marks a first
 * launch, starts the app, and reaches the phone screen either through the welcome page's login
 * button or by launching PhoneVerificationActivity directly. It then types PHONE and the code the
 * test server recorded for that number. Results are checked in three places: which activity the
 * app opens next, what AppData and the stored user hold, and what the server's state recorded for
 * the account. sendCode, type and followSplash carry the shared steps, and branchChosen seeds the
 * selection a guest leaves before logging in.
 */
package com.rendatro.app.ui.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.rendatro.app.AppData;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.login.code_registration.CodeRegistrationActivity;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


import shopstub.Account;

/**
 * Logging in with a phone number and the one-time code the shop sends to it.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    /**
     * A number the app accepts. The server's state is queried by this same string for the code it
     * issued and the account it created, so the typed number and the lookups must stay identical.
     */
    private static final String PHONE = "09121234567";

    @Test
    public void theRightCodeLogsInAndTheSplashRoutesTheCustomerOn() throws Exception {
        AppPrefs.isFirstLaunch();
        Activity welcome = startApp(new Intent(Intent.ACTION_MAIN));
        welcome.findViewById(R.id.btn_login).performClick();
        Activity code = sendCode(next("the phone screen"));
        // The code is read back from the server's state rather than written into the test, so the
        // test does not depend on how codes are generated.
        type(code, R.id.registration_code, server.state().lastCode(PHONE));
        // With no branch chosen, the login's splash routes on to region selection rather than
        // Home.
        assertEquals(SelectRegionActivity.class, followSplash().getClass());
        assertEquals(PHONE, AppData.INSTANCE.getUser().getUsername());
        // The session is carried as a cookie, and that same cookie string is what the stored user
        // keeps as its password.
        assertTrue(AppData.INSTANCE.getCookie().contains("JSESSIONID="));
        assertEquals(AppData.INSTANCE.getCookie(), storedUser().getPassword());
    }

    @Test
    public void aBranchChosenBeforeLoginMovesToTheAccountAndEndsOnHome() {
        AppPrefs.isFirstLaunch();
        startApp(new Intent(Intent.ACTION_MAIN));
        // Seeds a region, branch and map point after the app has started, so they already exist
        // when the login finishes.
        branchChosen();
        // The region flow goes on to the phone screen.
        Activity code = sendCode(launch(PhoneVerificationActivity.class, new Intent()));
        type(code, R.id.registration_code, server.state().lastCode(PHONE));
        // With a branch already chosen, the splash goes to Home instead of region selection.
        assertEquals(HomeActivity.class, followSplash().getClass());
        // The server's account carries the branch key, region uid and latitude that branchChosen
        // set. The 1e-9 delta allows only floating-point rounding of 35.7002.
        Account account = server.state().account(PHONE);
        assertEquals("green-grocer", account.branchKey);
        assertEquals("reg-downtown", account.regionUid);
        assertEquals(35.7002, account.lat, 1e-9);
    }

    @Test
    public void aBranchChosenBeforeLoggingInFromTheWelcomePageEndsOnHome() {
        AppPrefs.isFirstLaunch();
        Activity welcome = startApp(new Intent(Intent.ACTION_MAIN));
        branchChosen();
        // Back on the welcome page, Log in drops the map point.
        welcome.findViewById(R.id.btn_login).performClick();
        Activity code = sendCode(next("the phone screen"));
        type(code, R.id.registration_code, server.state().lastCode(PHONE));
        assertEquals(HomeActivity.class, followSplash().getClass());
        // The chosen branch still reaches the account even though the welcome page cleared the map
        // point.
        assertEquals("green-grocer", server.state().account(PHONE).branchKey);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheScreenSaysSo() {
        AppPrefs.isFirstLaunch();
        startApp(new Intent(Intent.ACTION_MAIN));
        Activity code = sendCode(launch(PhoneVerificationActivity.class, new Intent()));
        String right = server.state().lastCode(PHONE);
        // Picks a code that cannot be the issued one: "00000", or "11111" when the issued code
        // happens to be "00000".
        type(code, R.id.registration_code, right.equals("00000") ? "11111" : "00000");
        // A refused code shows the inline error view and a toast, opens no activity and leaves
        // AppData without a user.
        waitFor("the wrong-code error", () -> code.findViewById(R.id.invalidation_error).getVisibility() == View.VISIBLE);
        assertEquals(code.getString(R.string.err_wrong_code), toast());
        assertTrue(started().isEmpty());
        assertFalse(AppData.INSTANCE.hasUser());
    }

    @Test
    public void anInvalidPhoneNumberCannotBeSent() {
        AppPrefs.isFirstLaunch();
        startApp(new Intent(Intent.ACTION_MAIN));
        Activity phone = launch(PhoneVerificationActivity.class, new Intent());
        EditText field = phone.findViewById(R.id.phone_number);
        View send = phone.findViewById(R.id.btn_verify);
        // Seven digits are too short to send, yet the field shows no error for them, so the button
        // stays disabled with no message.
        type(phone, R.id.phone_number, "0912345");
        // Runs the main looper's pending work so any posted validation has happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
        assertNull(field.getError());
        // A full-length number the app still rejects: the field gets its error text and the send
        // button stays disabled.
        type(phone, R.id.phone_number, "08123456789");
        waitFor("the wrong-number error", () -> field.getError() != null);
        assertEquals(phone.getString(R.string.err_wrong_phone_num), field.getError().toString());
        assertFalse(send.isEnabled());
        // Clicking the disabled button opens nothing, and the server never issued a code for that
        // number.
        send.performClick();
        assertTrue(started().isEmpty());
        assertNull(server.state().lastCode("08123456789"));
    }

    @Test
    public void aNumberTheShopRefusesShowsItsMessageAndCanBeCorrected() {
        AppPrefs.isFirstLaunch();
        startApp(new Intent(Intent.ACTION_MAIN));
        Activity phone = launch(PhoneVerificationActivity.class, new Intent());
        // This input passes the app's own check, but the server refuses it. The server's message
        // is shown as a toast, and the input and send button become visible again.
        type(phone, R.id.phone_number, "09123-45678");
        phone.findViewById(R.id.btn_verify).performClick();
        waitFor("the shop's message", () -> "This phone number is not valid.".equals(toast()));
        waitFor("the input again", () -> phone.findViewById(R.id.phone_number).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.btn_verify).getVisibility());
        assertTrue(started().isEmpty());
    }

    @Test
    public void theCodeExpiresAfterTwoMinutesAndANewOneIsSentOnRequest() {
        AppPrefs.isFirstLaunch();
        startApp(new Intent(Intent.ACTION_MAIN));
        Activity code = sendCode(launch(PhoneVerificationActivity.class, new Intent()));
        View resend = code.findViewById(R.id.btn_resend_otp_code);
        View timer = code.findViewById(R.id.layout_timer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals(View.GONE, resend.getVisibility());
        // Advances the main looper's clock by two minutes so the countdown finishes. expireCode
        // then marks the issued code expired on the server as well, so typing it afterwards must
        // fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        server.state().expireCode(PHONE);
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.INVISIBLE, timer.getVisibility());
        String first = server.state().lastCode(PHONE);
        type(code, R.id.registration_code, first);
        // The expired code opens nothing.
        assertTrue(started().isEmpty());
        // Resending issues a new code and brings the timer back.
        type(code, R.id.registration_code, "");
        // The resend control's clickable text is the rbl_txt_btn view inside it.
        resend.findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the timer again", () -> timer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, resend.getVisibility());
        type(code, R.id.registration_code, server.state().lastCode(PHONE));
        // The new code leads to the splash, which this test does not follow further.
        assertEquals(SplashActivity.class, next("the splash").getClass());
    }

    /** What the region flow leaves for a guest who picks a branch: the selection and the map point. */
    private static void branchChosen() {
        // Region and branch are built from JSON through Gson. Only the listed fields are set, and
        // the rest keep their defaults.
        Gson gson = new Gson();
        Region region = gson.fromJson("{\"uid\":\"reg-downtown\",\"title\":\"Downtown\"}", Region.class);
        MarketBranch branch = gson.fromJson("{\"uid\":\"br-1\",\"key\":\"green-grocer\",\"title\":\"Green Grocer\",\"availability\":\"available\",\"active\":true}", MarketBranch.class);
        // This latitude is the one the account is checked for after login.
        AppData.INSTANCE.setLastGeoPoint(new Coordinate(35.7002, 51.3598));
        LocalDataSourceImpl.getInstance().selectBranch(region, branch);
    }

    /** Types the phone number and sends it; returns the code screen the app opens. */
    private static Activity sendCode(Activity phone) {
        // Fails at once if the caller's flow did not land on the phone screen.
        assertEquals(PhoneVerificationActivity.class, phone.getClass());
        type(phone, R.id.phone_number, PHONE);
        phone.findViewById(R.id.btn_verify).performClick();
        Activity code = next("the code screen");
        assertEquals(CodeRegistrationActivity.class, code.getClass());
        return code;
    }

    /**
     * Replaces the whole text of the EditText with the given id, and an empty string clears it. It
     * throws ClassCastException if that view is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the splash the login opens and the screens it routes to; returns the top one. */
    private static Activity followSplash() {
        Activity splash = next("the splash");
        assertEquals(SplashActivity.class, splash.getClass());
        return follow(splash);
    }
}
