/*
 * Starts the app as a logged-in customer of a chosen branch and works through Home's tabs, the
 * category and item lists, the sort and filter sheets, favourites, my items, the drawer rows and
 * the about and FAQ screens. A screen opened by a click is checked through the intent it starts,
 * then launched directly with that intent. find and click match only visible views by exact text,
 * and click climbs to the nearest clickable ancestor. titles reads item titles from the
 * MarketItemAdapter, giving null for a position not yet loaded.
 */
package com.rendatro.app.ui.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataRepository;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopstub.Account;
import shopstub.Orders;

/**
 * The home screen's store front, categories, my items, drawer and
 * about screens, from the app's start against the shop stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Sets up the customer on the server first, so that the start lands on Home for that branch.
     */
    private Activity home(String branchKey) throws Exception {
        customer(branchKey);
        return startHome();
    }

    /** A customer who logged in before, past the first-launch slider. */
    private Account customer(String branchKey) throws Exception {
        return loggedIn("09120000001", branchKey);
    }

    /** The shown view under root whose text is the given one, or null. */
    private static TextView find(View root, String text) {
        // An invisible view is skipped together with all its children, so text in hidden tabs is
        // never matched.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text's nearest clickable view once it shows under root. */
    private static void click(View root, String text) {
        waitFor(text, () -> find(root, text) != null);
        View view = find(root, text);
        // Parents are climbed until one is clickable or has a listener, so a label inside a row
        // triggers the row's click.
        while (!view.hasOnClickListeners() && !view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View fragmentView(Activity activity, String tag) {
        Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null until the fragment is added, which the waits built on this rely on.
        return fragment == null ? null : fragment.getView();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        MarketItemAdapter adapter = (MarketItemAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // An item not yet loaded is kept as a null title, so the list's size always equals the
            // adapter's count.
            MarketItem item = adapter.getItem(i);
            titles.add(item == null ? null : item.getTitle());
        }
        return titles;
    }

    @Test
    public void homeOpensOnTheStoreFrontOfTheSelectedBranch() throws Exception {
        Activity home = home("corner-market");
        waitFor("the store front", () -> texts(home).contains("Dairy"));
        List<String> texts = texts(home);
        // The texts are passed as the message, so a failure shows everything that was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of("Corner Market", "Free delivery on orders over 200,000", "Whole milk", "Baguette", "Drinks")));
    }

    @Test
    public void aCategoryListsItsSubCategoriesThenItsItemsAndPageTwoAppends() throws Exception {
        Activity home = home("green-grocer");
        home.findViewById(R.id.menu_category).performClick();
        waitFor("the categories", () -> fragmentView(home, "CategoryFragment") != null);
        click(fragmentView(home, "CategoryFragment"), "Drinks");
        // Each click is expected to start exactly one screen. It is read as the first started
        // intent and then launched directly.
        Intent intent = started().get(0);
        assertEquals(SubCategoryActivity.class, activityClass(intent));
        Activity subCategories = launch(SubCategoryActivity.class, intent);
        click(subCategories.findViewById(R.id.recycler_sub_category), "Juice");
        intent = started().get(0);
        assertEquals(CategoryItemActivity.class, activityClass(intent));
        Activity items = launch(CategoryItemActivity.class, intent);
        RecyclerView list = items.findViewById(R.id.recycler_view);
        // The first page brings at least 20 items. Scrolling to index 19 loads the next page,
        // making 24, and the wait also requires the 24th item to be bound.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 20);
        list.scrollToPosition(19);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 24 && titles(list).get(23) != null);
        assertEquals("Apple juice", titles(list).get(0));
        assertEquals("Blackcurrant juice", titles(list).get(23));
    }

    @Test
    public void aSortReordersTheItemsAndAFilterNarrowsThem() throws Exception {
        home("green-grocer");
        // Launched with the extras the sub-category screen would send, skipping the category
        // clicks.
        Activity items = launch(CategoryItemActivity.class, new Intent().putExtra("category_uid", "sub-juice").putExtra("category_name", "Juice"));
        RecyclerView list = items.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        items.findViewById(R.id.ol_sort).performClick();
        View sort = sheet(items, "SortBottomSheet");
        click(sort, "Most expensive first");
        // The submit button's clickable part is its inner rbl_txt_btn view.
        sort.findViewById(R.id.sbsl_btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the dearest first", () -> titles(list).get(0).equals("Blackcurrant juice") && titles(list).get(1).equals("Cranberry juice"));
        items.findViewById(R.id.ol_filter).performClick();
        View filter = sheet(items, "FilterBottomSheet");
        click(filter, "Fresco");
        filter.findViewById(R.id.fbsl_btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        // Fresco narrows the juices to 12. The expected list still starts with Blackcurrant juice,
        // so the sort chosen before stays in force.
        waitFor("the Fresco juices", () -> list.getAdapter().getItemCount() == 12);
        assertEquals(List.of("Blackcurrant juice", "Lime juice", "Tropical mix juice", "Melon juice", "Plum juice", "Kiwi juice",
                "Strawberry juice", "Lemon juice", "Pineapple juice", "Grape juice", "Peach juice", "Orange juice"), titles(list));
    }

    @Test
    public void aCategoryTheShopNoLongerHasShowsTheShopsMessage() throws Exception {
        home("green-grocer");
        // A category uid the server does not know yields the server's own message as a toast.
        launch(CategoryItemActivity.class, new Intent().putExtra("category_uid", "sub-gone").putExtra("category_name", "Gone"));
        waitFor("the message", () -> ShadowToast.getLatestToast() != null);
        assertEquals("This category is not available.", toast());
    }

    /** The view of the bottom sheet the activity shows under the tag. */
    private static View sheet(Activity activity, String tag) {
        // Waits only for the fragment to be added, so the returned view can still be null if it
        // has not been created yet.
        waitFor(tag, () -> ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag) != null);
        return fragmentView(activity, tag);
    }

    @Test
    public void aFavouriteToggledOnAnItemShowsUnderMyItems() throws Exception {
        Activity home = home("green-grocer");
        boolean[] done = new boolean[1];
        // The favourite is set through the repository's remote source, not the UI. Waiting for
        // onDone makes sure the server has it before My Items loads, and onError fails the test
        // with the server's message.
        DataRepository.getInstance().getRemoteDataSource().toggleFavourite("item-kefir", false, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                done[0] = true;
            }

            @Override
            public void onError(ExceptionMessage message) {
                throw new AssertionError(message.getContent());
            }
        });
        waitFor("the favourite", () -> done[0]);
        home.findViewById(R.id.menu_my_items).performClick();
        waitFor("my items", () -> fragmentView(home, "MyItemsFragment") != null);
        View myItems = fragmentView(home, "MyItemsFragment");
        click(myItems, "Favourites");
        waitFor("the favourite listed", () -> find(myItems, "Kefir") != null);
    }

    @Test
    public void myItemsOpensOnTheItemsOfEarlierOrders() throws Exception {
        Account account = customer("green-grocer");
        // These basket lines are the ones Orders.create turns into the earlier order whose items
        // My Items lists, feta then water.
        account.line("item-feta").quantity = 1;
        account.line("item-water").quantity = 3;
        JsonObject address = new JsonObject();
        address.addProperty("addressText", "1 Central Square");
        JsonObject slot = new JsonObject();
        slot.addProperty("uid", "slot-1");
        slot.addProperty("dayTitle", "Today");
        slot.addProperty("start", "18:00");
        slot.addProperty("end", "20:00");
        Orders.create(server.state(), account, address, slot, 76000);
        Activity home = startHome();
        home.findViewById(R.id.menu_my_items).performClick();
        waitFor("my items", () -> fragmentView(home, "MyItemsFragment") != null);
        View myItems = fragmentView(home, "MyItemsFragment");
        RecyclerView bought = myItems.findViewById(R.id.recycler_view);
        waitFor("the items bought before", () -> bought.getAdapter() != null && titles(bought).equals(List.of("Feta cheese", "Still water")));
    }

    @Test
    public void eachDrawerRowOpensTheScreenItNames() throws Exception {
        Activity home = home("green-grocer");
        // A ready SIM lets the call-centre row start a dial intent instead of showing the
        // no-telephony toast.
        shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ListView drawer = home.findViewById(R.id.nav_drawer_main);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            tapDrawerRow(home, i);
            Intent intent = started().get(0);
            // An intent without a component, such as the dial, is recorded by its action and data,
            // and any other by the simple name of its activity.
            opened.add(intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : activityClass(intent).getSimpleName());
        }
        assertEquals(List.of("SettingsActivity", "ReferralActivity", "FinancialReportActivity", "OrderHistoryActivity",
                Intent.ACTION_DIAL + " tel:02155550100", "FaqActivity", "AboutUsActivity", "GiftShopActivity",
                "SelectMarketActivity", "SelectRegionActivity"), opened);
    }

    @Test
    public void theCallCentreRowWithoutASimDialsNothing() throws Exception {
        Activity home = home("green-grocer");
        shadowOf((TelephonyManager) home.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With the SIM absent, row 4, the call-centre row, starts nothing and shows the toast.
        tapDrawerRow(home, 4);
        assertTrue(started().isEmpty());
        assertEquals(home.getString(R.string.toast_telephony_is_not_enable), toast());
    }

    @Test
    public void aboutUsShowsItsTextAndThePrivacyPolicy() throws Exception {
        Activity home = home("green-grocer");
        // Row 6 of the drawer opens the about-us screen.
        tapDrawerRow(home, 6);
        Activity about = next("the about-us screen");
        waitFor("the about-us texts", () -> texts(about).containsAll(List.of(
                "We shop at the markets near you and bring your groceries home.",
                "We keep your phone number, addresses and orders only to deliver them to you.")));
    }

    @Test
    public void aFaqQuestionShowsItsAnswer() throws Exception {
        Activity home = home("green-grocer");
        // Row 5 of the drawer opens the FAQ screen, whose questions are grouped under section
        // titles.
        tapDrawerRow(home, 5);
        Activity faq = next("the FAQ screen");
        waitFor("the FAQ sections", () -> texts(faq).containsAll(List.of("Orders", "Payment")));
        // Clicking a question shows its answer in a dialog rather than opening a new screen.
        click(faq.getWindow().getDecorView(), "Can I cancel an order?");
        waitFor("the answer", () -> ShadowDialog.getLatestDialog() != null);
        TextView answer = ShadowDialog.getLatestDialog().findViewById(R.id.content_text_view);
        assertEquals("Yes, from the order's page, until a driver picks it up.", answer.getText().toString());
    }
}
