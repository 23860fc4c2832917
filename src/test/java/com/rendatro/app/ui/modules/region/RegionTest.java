/*
 * Checks how the delivery region and the market branch are chosen. A map point or a place search
 * picks the region, the branch list shows that region's branches, and switching branch with a
 * non-empty basket asks whether to move it. Before every test, @Before grants location permissions
 * and gives the shadow LocationManager a GPS fix. regionScreen() walks from a first launch to the
 * region screen, map() waits until the map is ready, and choosePoint() drags the map and submits.
 * Results are checked in AppData.INSTANCE, in the stub Account and in the activity started next.
 */
package com.rendatro.app.ui.modules.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.rendatro.app.AppData;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.modules.login.LoginActivity;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.about.AboutMarketBranchActivity;
import com.rendatro.app.ui.modules.region.place.SearchPlaceActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopstub.Account;

/**
 * A region chosen on the map or by place search, the market branch chosen or switched
 * (the basket moved or cleared), and the branch's info with its hours and next delivery slots.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionTest extends AppTestSupport {

    /** The host lets the app read the location, and its GPS has a fix at North Station. */
    @Before
    public void hostGivesAGpsFix() {
        // Both fine and coarse location are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7803);
        fix.setLongitude(51.4101);
        // The provider is enabled and given a last known location, so a request for the last fix
        // returns this point.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** From the app's start: the welcome page, "start shopping", the region screen. */
    private static Activity regionScreen() {
        AppPrefs.isFirstLaunch();
        // A fresh start lands on LoginActivity. Its start-order button leads to the region screen
        // without logging in.
        Activity welcome = startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class, welcome.getClass());
        welcome.findViewById(R.id.btn_start_order).findViewById(R.id.rbl_txt_btn).performClick();
        return next("the region screen");
    }

    /** The map the region screen shows, once it is ready for a point. */
    private static GoogleMap map(Activity region) {
        // The map sits three fragments deep: the region screen in content_frame, the picker in
        // frame_map, and the SupportMapFragment in mfl_map.
        Fragment screen = ((FragmentActivity) region).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Fragment picker = screen.getChildFragmentManager().findFragmentById(R.id.frame_map);
        // The submit button's enabled state marks the map as ready. shownMap() is read only after
        // that.
        waitFor("the map", () -> region.findViewById(R.id.mfl_btn_submit).isEnabled());
        return ((SupportMapFragment) picker.getChildFragmentManager().findFragmentById(R.id.mfl_map)).shownMap();
    }

    /** The user drags the map to the point and confirms it. */
    private static void choosePoint(Activity region, double lat, double lng) {
        map(region).dragTo(new LatLng(lat, lng));
        region.findViewById(R.id.mfl_btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
    }

    private static void clickBranch(Activity market, String title) {
        RecyclerView list = market.findViewById(R.id.recycler);
        // Waits for the title anywhere on screen, then scans only the rows laid out as children. A
        // matching title that is not laid out ends in the AssertionError below.
        waitFor("the branch " + title, () -> texts(market).contains(title));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.title);
            if (row.getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String dialogText() {
        // Waits for a showing dialog, then reads its content_text_view.
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text_view)).getText().toString();
    }

    @Test
    public void pointInARegionListsItsBranchesAndTheChosenOneIsKept() {
        Activity region = regionScreen();
        // The point 35.70, 51.36 lies in Downtown. The list then shows Downtown's Green Grocer and
        // Corner Market, but not North Mart.
        choosePoint(region, 35.70, 51.36);
        Activity market = next("the market screen");
        assertEquals(SelectMarketActivity.class, market.getClass());
        clickBranch(market, "Corner Market");
        assertEquals("Downtown", ((TextView) market.findViewById(R.id.rl_region)).getText().toString());
        assertTrue(texts(market).containsAll(Arrays.asList("Green Grocer", "Corner Market")));
        assertFalse(texts(market).contains("North Mart"));

        // Without a session, picking a branch moves on to phone verification, while the branch,
        // region and point are already stored in AppData.
        assertEquals(PhoneVerificationActivity.class, next("phone verification").getClass());
        assertEquals("corner-market", AppData.INSTANCE.getSelectedBranch().getKey());
        assertEquals("reg-downtown", AppData.INSTANCE.getSelectedRegion().getUid());
        assertEquals(35.70, AppData.INSTANCE.getLastGeoPoint().getLat(), 1e-9);
    }

    @Test
    public void theMapStartsAtTheGpsFixWhichChoosesItsRegion() {
        Activity region = regionScreen();
        // With no drag, the camera sits on the fix from @Before. Submitting it picks Northside,
        // with North Mart listed.
        assertEquals(new LatLng(35.7803, 51.4101), map(region).getCameraPosition().target);
        region.findViewById(R.id.mfl_btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        Activity market = next("the market screen");
        waitFor("the branch", () -> texts(market).contains("North Mart"));
        assertEquals("Northside", ((TextView) market.findViewById(R.id.rl_region)).getText().toString());
    }

    @Test
    public void pointOutsideEveryRegionShowsTheServersMessageAndStays() {
        Activity region = regionScreen();
        // The point 35.60, 51.20 is outside every region. The server's message shows in a dialog,
        // nothing starts, and submit stays enabled for another try.
        choosePoint(region, 35.60, 51.20);
        assertEquals("We don't deliver to this point yet.", dialogText());
        assertTrue(started().isEmpty());
        assertTrue(region.findViewById(R.id.mfl_btn_submit).isEnabled());
    }

    @Test
    public void placeSearchListsPlacesAndThePickedOneMovesTheMap() {
        Activity region = regionScreen();
        GoogleMap map = map(region);
        region.findViewById(R.id.layout_search).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Place search is started for a result. The test launches it from the recorded intent and
        // later delivers its result with receiveResult.
        ShadowActivity.IntentForResult search = shadowOf(region).getNextStartedActivityForResult();
        assertEquals(SearchPlaceActivity.class, activityClass(search.intent));
        Activity places = launch(SearchPlaceActivity.class, search.intent);
        // The edit text is looked up inside search_bar.
        EditText edit = places.findViewById(R.id.search_bar).findViewById(R.id.sbl_search_edit_txt);
        edit.setText("central");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only places matching central are listed. City Park is left out, and the loading
        // indicator is gone once results show.
        waitFor("the places", () -> texts(places).containsAll(Arrays.asList("Central Square", "Central Library")));
        assertFalse(texts(places).contains("City Park"));
        assertEquals(View.GONE, places.findViewById(R.id.indicator_load).getVisibility());

        RecyclerView list = places.findViewById(R.id.recycler);
        // The second row is picked, and its point 35.6955, 51.3511 is where the map's camera must
        // end up.
        list.getChildAt(1).performClick();
        waitFor("the screen to close", places::isFinishing);
        shadowOf(region).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals(new LatLng(35.6955, 51.3511), map.getCameraPosition().target);
    }

    /**
     * A customer at Green Grocer with these items in the basket opens the market list from home
     * and picks Corner Market, which lacks the rye bread.
     */
    private Account pickCornerMarketWith(String... basket) throws Exception {
        // The basket is seeded on the server before the app starts, so home loads it with these
        // lines.
        Account account = loggedIn("09120000002", "green-grocer");
        for (String uid : basket) {
            account.line(uid).quantity = 1;
        }
        Activity home = startHome();
        // The store image opens the market list, where Corner Market is clicked.
        home.findViewById(R.id.image_store).performClick();
        clickBranch(next("the market screen"), "Corner Market");
        return account;
    }

    private static void restartsAtCornerMarket(Account account) {
        // A branch switch restarts the app at SplashActivity. The new branch is stored both on the
        // account and in AppData.
        assertEquals(SplashActivity.class, next("the restart").getClass());
        assertEquals("corner-market", account.branchKey);
        assertEquals("corner-market", AppData.INSTANCE.getSelectedBranch().getKey());
    }

    private static void answer(int button) {
        // Checks that the dialog asks the move-basket question, by its resource text, before the
        // button is tapped.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.move_basket_dialog_content), dialogText());
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void switchingBranchMovesTheBasketOnAgreement() throws Exception {
        // Agreeing moves the basket: cheddar is kept and the rye bread, which Corner Market lacks,
        // is dropped.
        Account account = pickCornerMarketWith("item-cheddar", "item-bread-rye");
        answer(R.id.ok_button);
        restartsAtCornerMarket(account);
        assertEquals(Collections.singletonList("item-cheddar"), new ArrayList<>(account.basket.keySet()));
    }

    @Test
    public void switchingBranchClearsTheBasketOnRefusal() throws Exception {
        // Refusing clears the basket entirely, including the cheddar that Corner Market does
        // stock.
        Account account = pickCornerMarketWith("item-cheddar", "item-bread-rye");
        answer(R.id.cancel_button);
        restartsAtCornerMarket(account);
        assertTrue(account.basket.isEmpty());
    }

    @Test
    public void switchingBranchWithAnEmptyBasketAsksNothing() throws Exception {
        Account account = pickCornerMarketWith();
        restartsAtCornerMarket(account);
        // getShownDialogs covers every dialog shown in the test, so an empty list means none
        // appeared at any point.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void branchInfoShowsTheHoursAndTheNextSlots() throws Exception {
        // A Thursday at 21:00: no slot is left today, Friday is closed, Saturday opens at 08:00.
        ZoneId zone = ZoneId.systemDefault();
        // Fixes the server's clock at 21:00 in the JVM's default zone, so the hours and slot texts
        // do not depend on when the test runs.
        server.state().clock = Clock.fixed(LocalDateTime.of(2024, 5, 2, 21, 0).atZone(zone).toInstant(), zone);
        loggedIn("09120000003", "green-grocer");
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        // Home names the next slot before the info screen is opened.
        assertEquals("Next delivery: Saturday from 08:00", ((TextView) home.findViewById(R.id.next_delivery_time)).getText().toString());
        home.findViewById(R.id.store_name).performClick();
        Activity info = next("the branch info");
        assertEquals(AboutMarketBranchActivity.class, info.getClass());
        waitFor("the about tab", () -> texts(info).contains("Green Grocer has served Downtown since 1998."));
        List<String> about = texts(info);
        // The about tab gives the next opening and the week's hours, with Friday among the listed
        // days.
        assertTrue(about.contains("Open Saturday from 08:00 to 10:00"));
        assertTrue(about.containsAll(Arrays.asList("Saturday", "From 08:00 to 22:00", "Friday")));

        // see_all_hours switches to the slot list. Waiting for its last slot, 20:00 to 22:00,
        // makes sure the list has loaded.
        info.findViewById(R.id.see_all_hours).performClick();
        waitFor("the slots", () -> texts(info).contains("20:00 to 22:00"));
        List<String> slots = texts(info);
        assertTrue(slots.containsAll(Arrays.asList("Saturday", "08:00 to 10:00")));
        // Neither Today nor Tomorrow is labelled, since neither has a slot to show.
        assertFalse(slots.contains("Today"));
        assertFalse(slots.contains("Tomorrow"));
    }
}
