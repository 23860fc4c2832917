/*
 * Exercises the order screens end to end under Robolectric against a test server. home() logs
 * PHONE in with a branch and starts Home. placeOrder() fills the basket through DataRepository,
 * then creates the order directly in the server's state. Each test opens a screen and checks both
 * what it shows and what the server recorded. The account field ties the steps together: home()
 * sets it, so placeOrder() must run after home(). Status changes and submitted reviews appear on
 * the same order JsonObject the server returned, so a test can move an order to picked up or
 * completed without going through the app.
 */
package com.rendatro.app.ui.modules.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.source.DataRepository;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.home.store_front.MarketRateDialogFragment;
import com.rendatro.app.ui.modules.order.financial_report.FinancialReportActivity;
import com.rendatro.app.ui.modules.order.history.OrderHistoryActivity;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.modules.order.history.items.OrderItemsActivity;
import com.rendatro.app.ui.modules.order.review.ReviewActivity;
import com.rendatro.app.util.TextFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import shopstub.Account;
import shopstub.Orders;

/**
 * Order history and detail, cancel and delivery time, items and reorder, review, and
 * the financial report, from the app's start against the shop stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestSupport {

    private static final String PHONE = "09120000017";

    /**
     * Set by home(), then read by placeOrder() and the assertions. It is null until home() has
     * run.
     */
    private Account account;

    /** A logged-in customer on Home, the app started as the launcher does. */
    private HomeActivity home() throws Exception {
        // The branch key given here is the one the items in addToBasket are tagged with.
        account = loggedIn(PHONE, "green-grocer");
        return (HomeActivity) startHome();
    }

    /**
     * Fills the basket through the app's own basket calls, then makes it an order on the stand-in,
     * as the checkout does: delivery tomorrow 10:00 to 12:00, to 12 Park Street.
     */
    private JsonObject placeOrder() {
        addToBasket("item-milk", 2);
        addToBasket("item-feta", 1);
        // The basket updates reach the server only after the app's calls complete, so the test
        // waits until both items are in the account's basket before creating the order from it.
        waitFor("the basket on the stand-in", () -> account.basket.size() == 2);
        JsonObject address = new JsonObject();
        address.addProperty("addressText", "12 Park Street");
        JsonObject slot = new JsonObject();
        // Tomorrow's date in yyyyMMdd, taken as the current time plus 86,400,000 ms. It forms the
        // slot uid "slot-<yyyyMMdd>-1000".
        String tomorrow = new SimpleDateFormat("yyyyMMdd", Locale.US).format(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        slot.addProperty("uid", "slot-" + tomorrow + "-1000");
        slot.addProperty("dayTitle", "Tomorrow");
        slot.addProperty("start", "10:00");
        slot.addProperty("end", "12:00");
        // Orders.create runs while holding the server state's monitor. The total passed is 2*18000
        // + 52000 + 5000 = 93000, the amount the history row is checked for.
        synchronized (server.state()) {
            return Orders.create(server.state(), account, address, slot, 2 * 18000 + 52000 + 5000);
        }
    }

    /** An item as the app has it from the catalogue, its quantity set from its card. */
    private static void addToBasket(String uid, int quantity) {
        // The item carries only a uid, the branch key and its step bounds. The quantity is then
        // set through the same repository call the app uses.
        MarketItem item = new MarketItem();
        item.setUid(uid);
        item.setMarketBranchKey("green-grocer");
        item.setMinimumQuantityStepCount(1);
        item.setMaximumQuantityStepCount(6);
        DataRepository.getInstance().updateItemQuantity(item, quantity);
    }

    /** Opens the order history from the drawer's row, as a tap on it does. */
    private static Activity openHistory(HomeActivity home) {
        // In this drawer, row index 3 opens the order history;
        // financialReportListsTheEntriesAndPagesOn uses index 2 for the report.
        tapDrawerRow(home, 3);
        Activity history = next("the order history");
        assertEquals(OrderHistoryActivity.class, history.getClass());
        return history;
    }

    /**
     * Searches the whole window's view tree, so a list inside any fragment of the activity is
     * found.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int recyclerId, int position) {
        return row(activity.getWindow().getDecorView(), recyclerId, position);
    }

    private static RecyclerView.ViewHolder row(View parent, int recyclerId, int position) {
        RecyclerView recycler = parent.findViewById(recyclerId);
        // Waits until the adapter holds more than position items, scrolls so that row gets bound,
        // then waits again. findViewHolderForAdapterPosition returns null for rows that are not
        // laid out.
        waitFor("the list", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > position);
        recycler.scrollToPosition(position);
        waitFor("row " + position, () -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void placedOrderShowsInTheHistoryAndItsDetail() throws Exception {
        HomeActivity home = home();
        JsonObject order = placeOrder();
        Activity history = openHistory(home);
        String code = order.get("code").getAsString();
        // The history row's summary combines the order code with the slot's day title and its
        // start and end times.
        waitFor("the order's row", () -> texts(history).contains("Order " + code + ", delivery Tomorrow 10:00 - 12:00"));
        // The collected texts are passed as the failure message, so a mismatch shows everything
        // the screen displayed.
        assertTrue(texts(history).toString(), texts(history).containsAll(Arrays.asList("Green Grocer", "2 items, " + TextFormatter.formatTomanAmount(93000L))));

        row(history, R.id.recycler_view, 0).itemView.performClick();
        Activity detail = next("the order detail");
        assertEquals(OrderDetailActivity.class, detail.getClass());
        waitFor("the order's status", () -> texts(detail).contains("In progress"));
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(
                "Order " + code, "Tomorrow", "10 الی 12", "Downtown", "12 Park Street", "Items (2)")));
    }

    /** The order's detail, opened with the intent the history builds for its row. */
    private static Activity detail(JsonObject order) {
        // The detail screen takes the order code from the "order_code" extra.
        Activity detail = launch(OrderDetailActivity.class, new Intent().putExtra("order_code", order.get("code").getAsString()));
        // The detail is ready once its loading indicator is gone. Later assertions read texts that
        // exist only after the load.
        waitFor("the order's detail", () -> detail.findViewById(R.id.indicator_load).getVisibility() == View.GONE);
        return detail;
    }

    /** Taps the toolbar's cancel button and confirms the reason in the dialog it opens. */
    private static void cancel(Activity detail, String reason) {
        detail.findViewById(R.id.stl_btn_left).performClick();
        // The most recently shown dialog, which is the one the cancel button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.idl_edit_text)).setText(reason);
        dialog.findViewById(R.id.idl_btn_confirm).performClick();
    }

    @Test
    public void cancelWithAReasonCancelsTheOrderUntilTheDriverHasIt() throws Exception {
        home();
        JsonObject order = placeOrder();
        Activity detail = detail(order);
        cancel(detail, "Ordered by mistake");
        waitFor("the canceled status", () -> texts(detail).contains("This order was canceled."));
        assertTrue(texts(detail).contains("Ordered by mistake"));
        assertEquals("The order was canceled.", toast());
        // Once the order is canceled, the toolbar's cancel button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.stl_btn_left).getVisibility());

        // Picked up while its page is open: the stand-in refuses, and the page shows the order again, without cancel.
        JsonObject later = placeOrder();
        Activity open = detail(later);
        // The status is changed on the server after the page has loaded, so the page still offers
        // cancel and the server's refusal is what gets tested.
        Orders.setStatus(later, "picked_up_by_driver");
        cancel(open, "Too late");
        // The null check comes before toast() reads the latest toast.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && toast().equals("This order can no longer be canceled."));
        assertEquals("picked_up_by_driver", later.get("status").getAsString());
        waitFor("the order again", () -> texts(open).contains("On the way"));
        assertEquals(View.GONE, open.findViewById(R.id.indicator_load).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.stl_btn_left).getVisibility());
    }

    @Test
    public void changingTheDeliveryTimeShowsTheNewSlot() throws Exception {
        home();
        JsonObject order = placeOrder();
        Activity detail = detail(order);
        assertTrue(texts(detail).contains("10 الی 12"));
        detail.findViewById(R.id.change_delivery_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delivery-time dialog is a child of the fragment in content_frame, so it is looked up
        // in that fragment's child manager under its tag.
        Fragment host = ((FragmentActivity) detail).getSupportFragmentManager().findFragmentById(R.id.content_frame);
        DialogFragment dialog = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("ChangeDeliveryTimeDialogFragment");
        RecyclerView slots = dialog.getView().findViewById(R.id.recycler_time_slot);
        waitFor("the order's time slots", () -> slots.getAdapter() != null && slots.getAdapter().getItemCount() > 0);
        // The day shown first has a free slot; its last one, 20:00 to 22:00, is free too.
        RecyclerView.ViewHolder last = row(dialog.getView(), R.id.recycler_time_slot, slots.getAdapter().getItemCount() - 1);
        assertEquals("20:00 to 22:00", ((TextView) last.itemView.findViewById(R.id.date)).getText().toString());
        last.itemView.performClick();
        waitFor("the new delivery time", () -> texts(detail).contains("20 الی 22"));
        assertEquals("The delivery time was changed.", toast());
        // Accepts either state, depending on whether the dismissal's fragment transaction has
        // already run.
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }

    @Test
    public void reorderFillsTheBasketWithTheOrdersItems() throws Exception {
        home();
        JsonObject order = placeOrder();
        // The basket is empty once the order is placed, so the quantities seen later can only come
        // from the reorder.
        assertTrue(account.basket.isEmpty());
        detail(order).findViewById(R.id.layout_items).performClick();
        Activity items = next("the order's items");
        assertEquals(OrderItemsActivity.class, items.getClass());
        waitFor("the items ordered", () -> texts(items).containsAll(Arrays.asList("Whole milk", "Feta cheese")));
        assertEquals(View.VISIBLE, items.findViewById(R.id.card_ordered).getVisibility());

        items.findViewById(R.id.stl_btn_left).performClick();
        waitFor("the basket filled", () -> ShadowToast.getLatestToast() != null && toast().equals("The items were added to your basket."));
        // The reorder restores the quantities 2 and 1 that placeOrder used.
        assertEquals(2, account.basket.get("item-milk").quantity);
        assertEquals(1, account.basket.get("item-feta").quantity);
    }

    /** Opens the review from the detail of the completed order, as its review button does. */
    private static Activity review(Activity detail) {
        // Waits for the review button, which the detail shows for this completed order after
        // loading.
        waitFor("the review button", () -> detail.findViewById(R.id.btn_review).getVisibility() == View.VISIBLE);
        // The clickable part of the button layout is its rbl_txt_btn child.
        detail.findViewById(R.id.btn_review).findViewById(R.id.rbl_txt_btn).performClick();
        Activity review = next("the review");
        assertEquals(ReviewActivity.class, review.getClass());
        waitFor("the review's items", () -> review.findViewById(R.id.indicator_load).getVisibility() == View.GONE);
        return review;
    }

    @Test
    public void completedOrderHasItsInvoiceAndItsReviewIsSentAndTheScreenClosesUnlessTheStoreRatingIsAsked() throws Exception {
        home();
        JsonObject order = placeOrder();
        Orders.setStatus(order, "completed");
        Activity detail = detail(order);
        detail.findViewById(R.id.pdf_invoice).performClick();
        // The invoice opens as an ACTION_VIEW intent on the server URL built from the order code.
        Intent invoice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals(server.url() + "api/cu/v1/order/" + order.get("code").getAsString() + "/pdfinvoice", invoice.getDataString());
        Activity review = review(detail);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        ViewGroup issues = review.findViewById(R.id.grid_issue);
        // The issue grid fills after the review's data arrives; the test expects seven tiles.
        waitFor("the issues", () -> issues.getChildCount() == 7);
        // A wrong item, marked on the shopped items' list (its first row is the list's header).
        issues.getChildAt(0).performClick();
        row(review, R.id.recycler_shopped_items, 1).itemView.findViewById(R.id.issue).performClick();
        // And a late delivery, told in words.
        row(review, R.id.recycler_issue, 3).itemView.performClick();
        // Row 3 of the issue list is the late-delivery issue, and it is read again after the click
        // to confirm which row was chosen.
        assertEquals("Late delivery", ((TextView) row(review, R.id.recycler_issue, 3).itemView.findViewById(R.id.title)).getText().toString());
        review.findViewById(R.id.text_issue).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.idl_edit_text)).setText("It came late");
        comment.findViewById(R.id.idl_btn_confirm).performClick();
        review.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the review screen to close", review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
        // The server keeps the submitted review on the order under "_review", so it can be checked
        // field by field.
        JsonObject sent = order.getAsJsonObject("_review");
        assertEquals(4, sent.get("score").getAsInt());
        assertEquals("It came late", sent.get("deliveryProblems").getAsString());
        JsonObject wrong = sent.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("wrong", wrong.get("problem").getAsString());
        // The shopped item's uid is the order uid and the first line's item uid joined by a dash,
        // "<order uid>-<item uid>".
        assertEquals(order.get("uid").getAsString() + "-" + order.getAsJsonArray("_lines").get(0).getAsJsonObject().get("itemUid").getAsString(),
                wrong.get("shoppedBasketItemUid").getAsString());
        // Hands the review's RESULT_OK back to the detail, which then hides its review button.
        shadowOf(detail).receiveResult(review.getIntent(), Activity.RESULT_OK, null);
        assertEquals(View.GONE, detail.findViewById(R.id.btn_review).getVisibility());

        // Five stars: the stand-in asks for the store rating, so the screen stays with its dialog.
        JsonObject happy = placeOrder();
        Orders.setStatus(happy, "completed");
        Activity second = review(detail(happy));
        ((RatingBar) second.findViewById(R.id.rating_bar)).setRating(5);
        second.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the store rating dialog", () -> ((FragmentActivity) second).getSupportFragmentManager().findFragmentByTag(MarketRateDialogFragment.TAG) != null);
        // A five-star review is still recorded, but the screen stays open to show the store-rating
        // dialog.
        assertTrue(happy.get("reviewedThisOrder").getAsBoolean());
        assertTrue(!second.isFinishing());
    }

    @Test
    public void theStoreFrontAsksForARatingOnceAnOrderWasDelivered() throws Exception {
        HomeActivity home = home();
        // No rating dialog appears before any order has been completed.
        assertEquals(null, home.getSupportFragmentManager().findFragmentByTag(MarketRateDialogFragment.TAG));
        Orders.setStatus(placeOrder(), "completed");
        // Starting the app again from the launcher after the order completes brings Home back, and
        // this time it asks for the rating.
        HomeActivity again = (HomeActivity) startApp(new Intent(Intent.ACTION_MAIN));
        waitFor("the rating dialog", () -> again.getSupportFragmentManager().findFragmentByTag(MarketRateDialogFragment.TAG) != null);
    }

    @Test
    public void financialReportListsTheEntriesAndPagesOn() throws Exception {
        HomeActivity home = home();
        // The wallet's history, newest first: 25 entries, one more page than the first 20.
        for (int i = 25; i >= 1; i--) {
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", "fr-" + i);
            entry.addProperty("type", i % 2 == 0 ? "decrease" : "increase");
            entry.addProperty("balanceDifference", i % 2 == 0 ? -1000 * i : 1000 * i);
            entry.addProperty("description", "Entry " + i);
            entry.addProperty("timeStamp", 1700000000000L + i * 60_000L);
            account.financialReports.add(entry);
        }
        tapDrawerRow(home, 2);
        Activity report = next("the financial report");
        assertEquals(FinancialReportActivity.class, report.getClass());
        RecyclerView list = report.findViewById(R.id.recycler_view);
        // The first page holds 20 of the 25 entries.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertTrue(texts(report).containsAll(Arrays.asList("Entry 25", "Entry 24")));

        // Scrolling to the first page's last row, index 19, makes the list load the remaining
        // five.
        list.scrollToPosition(19);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 25);
        // Row 24 is the last row, holding the oldest entry, "Entry 1".
        assertEquals("Entry 1", ((TextView) row(report, R.id.recycler_view, 24).itemView.findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void historyPagesOnPastTenOrders() throws Exception {
        HomeActivity home = home();
        // Twelve orders, two more than the first page of ten.
        for (int i = 0; i < 12; i++) {
            placeOrder();
        }
        Activity history = openHistory(home);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to row 9, the last of the first page, loads the remaining two orders.
        list.scrollToPosition(9);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 12);
        // Newest first: the last row is the first order placed.
        assertTrue(((TextView) row(history, R.id.recycler_view, 11).itemView.findViewById(R.id.summary)).getText().toString()
                .startsWith("Order " + account.orders.get(11).get("code").getAsString() + ","));
    }
}
