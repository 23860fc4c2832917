/*
 * Checks Home's basket drawer against the shop server's account data. basket() writes item
 * quantities into the server-side Account, and openBasket starts the app and opens the drawer. The
 * tests then click through rows, dialogs and bottom sheets, waiting with waitFor for each
 * asynchronous step, before asserting on both the screen and account.basket. The account field is
 * filled by basket(), so a test must call basket or openBasket with a branch before reading it.
 * Several checkout attempts are meant to stop at a dialog or sheet, which an empty started() list
 * confirms. One test follows a basket all the way into an active order.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import shopstub.Account;
import shopstub.Orders;
import shopstub.ShopServer;

/**
 * The basket drawer shows the basket the server holds, removes and clears items there, and
 * goes on to checkout only with a basket the branch can deliver.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketTest extends AppTestSupport {

    /**
     * Set by basket(). It is the server's record of the customer, and its basket map's key order
     * is compared in the assertions.
     */
    private Account account;

    /** A customer whose basket on the server holds the items and quantities given. */
    private void basket(String branchKey, String... uidQuantity) throws Exception {
        account = loggedIn("09120000001", branchKey);
        // Items come in uid and quantity pairs. Integer.parseInt makes a quantity that is not a
        // number throw before the app starts.
        for (int i = 0; i < uidQuantity.length; i += 2) {
            account.line(uidQuantity[i]).quantity = Integer.parseInt(uidQuantity[i + 1]);
        }
    }

    /** Home, after a start with the basket the server holds, with the basket drawer opened. */
    private Activity openBasket(String branchKey, String... uidQuantity) throws Exception {
        basket(branchKey, uidQuantity);
        return openBasket();
    }

    /**
     * Each call begins with a main launch, so the drawer shows whatever the server basket holds at
     * that moment.
     */
    private static Activity openBasket() {
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        openBasketDrawer(home);
        return home;
    }

    private static Dialog dialog(String what) {
        // Only a showing dialog counts, so a question dismissed earlier in the test is not
        // mistaken for the one awaited.
        waitFor(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.content_text_view)).getText().toString();
    }

    @Test
    public void removingAnItemAndClearingTheBasketEmptyItOnTheServer() throws Exception {
        Activity home = openBasket("green-grocer", "item-milk", "2", "item-cheddar", "1", "item-apple", "1");
        RecyclerView list = home.findViewById(R.id.cdl_recycler);
        // Waiting for three child rows ensures every item is bound before the row at index 1, the
        // cheddar, is clicked.
        waitFor("the basket rows", () -> texts(home).contains("Cheddar cheese") && list.getChildCount() == 3);
        // A step of apples is half a kilo: 2 × 18,000 + 95,000 + 20,000 of the 200,000 for free delivery.
        assertTrue(texts(home).contains("Add 49,000 more for free delivery."));

        list.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        dialog("the remove question").findViewById(R.id.ok_button).performClick();
        // The removal has to reach both the server basket and the drawer. The remaining keys keep
        // their order, milk then apple.
        waitFor("cheddar to leave the server basket", () -> !account.basket.containsKey("item-cheddar"));
        waitFor("cheddar to leave the drawer", () -> !texts(home).contains("Cheddar cheese"));
        assertEquals(Arrays.asList("item-milk", "item-apple"), Arrays.asList(account.basket.keySet().toArray()));

        // The toolbar's left button asks before clearing the whole basket.
        home.findViewById(R.id.cdl_toolbar).findViewById(R.id.stl_btn_left).performClick();
        Dialog clear = dialog("the clear question");
        assertEquals(home.getString(R.string.clear_basket_dialog_content), dialogText(clear));
        clear.findViewById(R.id.ok_button).performClick();
        waitFor("the empty basket", () -> texts(home).contains(home.getString(R.string.empty_basket_text)));
        assertTrue(account.basket.isEmpty());
        // The adapter itself is emptied, not merely covered by the empty-basket text.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aRetryAfterAFailedRefreshReloadsTheBasketAndKeepsIt() throws Exception {
        basket("green-grocer", "item-milk", "2");
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        // A server started and stopped at once leaves an address that refuses connections, so the
        // drawer's refresh fails and offers a retry.
        ShopServer gone = ShopServer.start();
        gone.stop();
        ApiEndpoints.baseUrl = gone.url();
        openBasketDrawer(home);
        Dialog retry = dialog("the retry question");
        // The base URL is restored before the retry click so that the reload reaches the live
        // server.
        ApiEndpoints.baseUrl = server.url();
        retry.findViewById(R.id.ok_button).performClick();
        waitFor("the basket row", () -> texts(home).contains("Whole milk"));
        // The failed refresh left the server basket alone, and milk still has its quantity of 2.
        assertEquals(2, account.line("item-milk").quantity);
    }

    @Test
    public void cancellingTheFreeDeliveryOfferShowsTheBasketAgain() throws Exception {
        Activity home = openBasket("green-grocer", "item-milk", "2");
        waitFor("the basket row", () -> texts(home).contains("Whole milk"));
        // The checkout button's clickable part is its inner rbl_txt_btn view.
        home.findViewById(R.id.cdl_btn_checkout).findViewById(R.id.rbl_txt_btn).performClick();
        // Two milks come to 36,000, under the 200,000 for free delivery, so the free-delivery
        // message comes first. Cancelling it has to return to the basket without starting any
        // screen.
        dialog("the free delivery message").findViewById(R.id.cancel_button).performClick();
        waitFor("the basket", () -> home.findViewById(R.id.cdl_state_layout).getVisibility() != View.VISIBLE);
        assertTrue(started().isEmpty());
    }

    @Test
    public void aBasketUnderTheMinimumPurchaseIsStoppedBeforeCheckout() throws Exception {
        Activity home = openBasket("green-grocer", "item-milk", "1");
        waitFor("the basket row", () -> texts(home).contains("Whole milk"));
        // One milk at 18,000 against the branch minimum of 30,000 leaves 12,000 to add.
        assertTrue(texts(home).contains("Add 12,000 more to reach the minimum order."));

        home.findViewById(R.id.cdl_btn_checkout).findViewById(R.id.rbl_txt_btn).performClick();
        assertEquals(home.getString(R.string.low_checkout_price_dialog_content, 30000), dialogText(dialog("the minimum message")));
        assertTrue(started().isEmpty());
    }

    @Test
    public void itemsTheBranchNoLongerHasAreShownAsMissedAndLeaveTheBasket() throws Exception {
        // At corner-market the rye bread is missing while the cheddar is still stocked, so
        // checkout reports one missed item.
        Activity home = openBasket("corner-market", "item-bread-rye", "1", "item-cheddar", "1");
        waitFor("the basket rows", () -> texts(home).contains("Rye bread"));

        home.findViewById(R.id.cdl_btn_checkout).findViewById(R.id.rbl_txt_btn).performClick();
        // The one-element array lets the lambda store the sheet it found so it can be used after
        // the wait.
        Fragment[] sheet = new Fragment[1];
        waitFor("the missed items", () -> (sheet[0] = ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("MissedItemsBottomSheet")) != null && sheet[0].getView() != null);
        RecyclerView missed = sheet[0].getView().findViewById(R.id.recycler);
        assertEquals(1, missed.getAdapter().getItemCount());
        waitFor("the missed item's row", () -> missed.getChildCount() == 1);
        assertEquals("Rye bread", ((TextView) missed.getChildAt(0).findViewById(R.id.description)).getText().toString());
        // By the time the sheet shows, the rye bread has already left the server basket.
        assertEquals(Arrays.asList("item-cheddar"), Arrays.asList(account.basket.keySet().toArray()));

        // Confirming the sheet returns to the drawer rather than moving on to checkout.
        sheet[0].getView().findViewById(R.id.btn_ok).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the basket without the missed item", () -> texts(home).contains("Cheddar cheese") && !texts(home).contains("Rye bread"));
        assertTrue(started().isEmpty());
    }

    @Test
    public void theBasketIsAddedToAnActiveOrderItChooses() throws Exception {
        basket("green-grocer", "item-milk", "2");
        // The worked figures are these. The order created at 41,000 gains the 42,000 added, giving
        // 83,000, and the balance of 100,000 ends at 58,000, that is 100,000 minus 42,000.
        account.financialBalance = 100000;
        JsonObject address = new JsonParser().parse("{\"addressText\": \"12 Park Street\"}").getAsJsonObject();
        JsonObject slot = new JsonParser().parse("{\"uid\": \"ts-1\", \"dayTitle\": \"Tomorrow\", \"start\": \"10:00\", \"end\": \"12:00\"}").getAsJsonObject();
        // The active order is created on the server before the app starts. The basket line set
        // after it, juice at quantity 2, is what the app adds to it.
        String code = Orders.create(server.state(), account, address, slot, 41000).get("code").getAsString();
        account.line("item-juice-02").quantity = 2;
        Activity home = openBasket();
        View activeOrders = home.findViewById(R.id.btn_show_active_order);
        // The active orders button only becomes visible once the drawer has found an active order.
        waitFor("the active orders button", () -> activeOrders.getVisibility() == View.VISIBLE);

        activeOrders.performClick();
        dialog("the free delivery message").findViewById(R.id.ok_button).performClick();
        // The active-order sheet belongs to the basket fragment's child manager, not the
        // activity's, so it is looked up there.
        Fragment basket = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_basket);
        Fragment[] sheet = new Fragment[1];
        waitFor("the active orders", () -> (sheet[0] = basket.getChildFragmentManager().findFragmentByTag("ActiveOrderBottomSheet")) != null
                && sheet[0].getView() != null && ((RecyclerView) sheet[0].getView().findViewById(R.id.recycler)).getChildCount() == 1);
        ((RecyclerView) sheet[0].getView().findViewById(R.id.recycler)).getChildAt(0).performClick();
        // Choosing the order opens the place order screen for that order's code.
        Activity placeOrder = next("the place order screen");
        assertEquals(code, placeOrder.getIntent().getStringExtra("order_code"));
        waitFor("the items to add", () -> texts(placeOrder).contains("Items added") && texts(placeOrder).contains("42,000"));

        placeOrder.findViewById(R.id.btn_place_order).findViewById(R.id.rbl_txt_btn).performClick();
        // The wait checks the newest started intent for OrderDetailActivity carrying the same
        // order code.
        waitFor("the order detail", () -> {
            List<Intent> intents = started();
            return !intents.isEmpty() && OrderDetailActivity.class.equals(activityClass(intents.get(intents.size() - 1)))
                    && code.equals(intents.get(intents.size() - 1).getStringExtra("order_code"));
        });
        JsonObject order = Orders.find(account, code);
        // 41,000 + 42,000 = 83,000 across two lines, and the basket is emptied once its items are
        // in the order.
        assertEquals(83000, order.get("_total").getAsInt());
        assertEquals(2, order.getAsJsonArray("_lines").size());
        assertTrue(account.basket.isEmpty());
        assertEquals(58000, account.financialBalance);
    }
}
