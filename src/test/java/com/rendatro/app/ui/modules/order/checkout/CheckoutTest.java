/*
 * Runs checkout from a filled basket to a placed order against the stub shop, checking the screens
 * and the Account, Orders and Bank records. customer() seeds two basket lines and one address.
 * chooseAddressAndTime() picks both and waits until placing the order is allowed, and
 * lastStarted() returns the newest intent the app recorded. For bank payment, backFromBank()
 * fetches the page the app opened and turns its returnUrl into a VIEW intent. That intent goes to
 * the same PlaceOrderActivity through its ActivityController.
 */
package com.rendatro.app.ui.modules.order.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderActivity;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.widget.BoxEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import shopstub.Account;
import shopstub.Bank;
import shopstub.Orders;

/**
 * Checkout takes a basket through the customer's names, an address, a delivery time and the
 * factor with its off code to an order, paid from the wallet or by the bank.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestSupport {

    /**
     * Set by customer(). Assertions read the names, balance, basket and orders the stub records on
     * it.
     */
    private Account account;

    /** A customer with milk and cheddar in the basket and one address in the branch's region. */
    private void customer() throws Exception {
        account = loggedIn("09120000001", "green-grocer");
        // Two milk and one cheddar make two basket lines, which the placed order's _lines must
        // keep.
        account.line("item-milk").quantity = 2;
        account.line("item-cheddar").quantity = 1;
        // The address is a JsonObject added straight to the stub account, with a point the branch
        // delivers to.
        account.addresses.add(new JsonParser().parse("{\"uid\": \"addr-1\", \"title\": \"Home\", \"name\": \"Sara\","
                + " \"addressText\": \"12 Park Street\", \"phoneNumber\": \"09120000001\","
                + " \"geopoint\": {\"lat\": 35.7002, \"lng\": 51.3598}}").getAsJsonObject());
    }

    private static void click(Activity activity, int radiusButtonId) {
        // The id names a compound button. The click goes to its inner rbl_txt_btn.
        activity.findViewById(radiusButtonId).findViewById(R.id.rbl_txt_btn).performClick();
    }

    /** Picks the first address, then the first delivery time the screen offers. */
    private static void chooseAddressAndTime(Activity placeOrder) {
        RecyclerView addresses = placeOrder.findViewById(R.id.saf_recycler);
        // isShown also needs every ancestor visible, so the wait covers the address section
        // appearing as well as its rows loading. Exactly one row matches the single seeded
        // address.
        waitFor("the addresses", () -> addresses.isShown() && addresses.getChildCount() == 1);
        addresses.getChildAt(0).performClick();
        RecyclerView slots = placeOrder.findViewById(R.id.recycler_time_slot);
        waitFor("the delivery times", () -> slots.isShown() && slots.getChildCount() > 0);
        slots.getChildAt(0).performClick();
        // Waiting for the enabled button keeps the next click from landing on it before both
        // choices are registered.
        waitFor("the place order button", () -> placeOrder.findViewById(R.id.btn_place_order).isEnabled());
    }

    /** The activity the app started last. */
    private static Intent lastStarted(String what) {
        // A one-element array lets the lambda store the intent it found, since a captured local
        // must be effectively final.
        Intent[] last = new Intent[1];
        waitFor(what, () -> {
            List<Intent> intents = started();
            if (!intents.isEmpty()) {
                // Takes the last of the recorded intents on each check. The wait ends as soon as
                // at least one is present.
                last[0] = intents.get(intents.size() - 1);
            }
            return last[0] != null;
        });
        return last[0];
    }

    /** What the browser does with the bank's page: it opens the link back to the app. */
    private static Intent backFromBank(Intent toBank) throws Exception {
        JsonObject page;
        // Reads the page at the URL the app opened. Its body is a JSON object holding a returnUrl.
        try (InputStreamReader in = new InputStreamReader(new URL(toBank.getDataString()).openStream(), StandardCharsets.UTF_8)) {
            page = new JsonParser().parse(in).getAsJsonObject();
        }
        // The returnUrl becomes a VIEW intent, the form a link back into the app takes.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(page.get("returnUrl").getAsString()));
    }

    @Test
    public void aFilledBasketGoesThroughNamesAddressAndTimeToAPlacedOrder() throws Exception {
        customer();
        // A balance of 500,000 covers the 136,000 to pay, so the order is paid from the wallet.
        account.financialBalance = 500000;
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        openBasketDrawer(home);
        waitFor("the basket", () -> texts(home).contains("Cheddar cheese"));
        click(home, R.id.cdl_btn_checkout);
        // Checkout first shows a free delivery message. It must be dismissed with ok before the
        // place-order screen starts.
        waitFor("the free delivery message", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        Activity placeOrder = next("the place order screen");
        assertEquals(PlaceOrderActivity.class, placeOrder.getClass());

        BoxEditText firstName = placeOrder.findViewById(R.id.first_name);
        waitFor("the name form", () -> firstName.isShown());
        firstName.getEditText().setText("Sara");
        ((BoxEditText) placeOrder.findViewById(R.id.last_name)).getEditText().setText("Karimi");
        // Submitting the name form stores the names on the account, where they are checked after
        // the address and time are chosen.
        click(placeOrder, R.id.btn_signup);
        chooseAddressAndTime(placeOrder);
        assertEquals("Sara", account.firstName);
        assertEquals("Karimi", account.lastName);
        // The factor shows a 5,000 delivery line and 136,000 to pay.
        waitFor("the factor", () -> texts(placeOrder).containsAll(Arrays.asList("Delivery", "5,000", "To pay", "136,000")));

        click(placeOrder, R.id.btn_place_order);
        Intent detail = lastStarted("the order detail");
        assertEquals(OrderDetailActivity.class, activityClass(detail));
        JsonObject order = Orders.find(account, detail.getStringExtra("order_code"));
        assertEquals("in_progress", order.get("status").getAsString());
        // The order's total matches the factor. The basket is emptied, and the wallet goes from
        // 500,000 to 364,000.
        assertEquals(136000, order.get("_total").getAsInt());
        assertEquals("12 Park Street", order.get("address").getAsString());
        assertEquals(2, order.getAsJsonArray("_lines").size());
        assertTrue(account.basket.isEmpty());
        assertEquals(500000 - 136000, account.financialBalance);
        // Launches the detail from the intent the app recorded, to show the new order can be
        // displayed.
        Activity shown = launch(OrderDetailActivity.class, detail);
        waitFor("the placed order's detail", () -> texts(shown).contains("12 Park Street"));
    }

    @Test
    public void anInvalidOffCodeShowsTheServersMessageAndAValidOneLowersTheFactor() throws Exception {
        customer();
        account.firstName = "Sara";
        account.lastName = "Karimi";
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        // Starts PlaceOrderActivity directly, skipping the basket drawer and the free-delivery
        // dialog. The names are already set on the account.
        Activity placeOrder = launch(PlaceOrderActivity.class, new Intent(home, PlaceOrderActivity.class));
        waitFor("the factor", () -> texts(placeOrder).containsAll(Arrays.asList("To pay", "136,000")));

        placeOrder.findViewById(R.id.layout_off_code).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.idl_edit_text)).setText("NOPE");
        input.findViewById(R.id.idl_btn_confirm).performClick();
        // The invalid code gives the server's text as a toast, and the factor stays at 136,000.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null && toast().equals("This off code is not valid."));
        waitFor("the factor again", () -> texts(placeOrder).containsAll(Arrays.asList("To pay", "136,000")));

        placeOrder.findViewById(R.id.layout_off_code).performClick();
        input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.idl_edit_text)).setText("WELCOME10");
        input.findViewById(R.id.idl_btn_confirm).performClick();
        // 136,000 less the 5,000 delivery is 131,000, and 13,100 is a tenth of that. 136,000 −
        // 13,100 = 122,900.
        waitFor("the lower factor", () -> texts(placeOrder).containsAll(Arrays.asList("Off code WELCOME10", "-13,100", "To pay", "122,900")));
        assertEquals(placeOrder.getString(R.string.toast_off_code_validated), toast());
        // The old total must be gone from the screen, not just joined by the new one.
        assertFalse(texts(placeOrder).contains("136,000"));
    }

    @Test
    public void theBankReturnWithFailedShowsTheMessageAndWithSuccessOpensTheOrder() throws Exception {
        customer();
        account.firstName = "Sara";
        account.lastName = "Karimi";
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        // Built through an ActivityController so the bank's return link can be delivered to this
        // same instance with newIntent.
        ActivityController<PlaceOrderActivity> controller = Robolectric.buildActivity(PlaceOrderActivity.class,
                new Intent(home, PlaceOrderActivity.class)).setup();
        PlaceOrderActivity placeOrder = controller.get();
        chooseAddressAndTime(placeOrder);

        // The wallet's 20,000 doesn't cover the order, so the rest goes to the bank.
        click(placeOrder, R.id.btn_place_order);
        Intent toBank = lastStarted("the bank's page");
        assertEquals(Intent.ACTION_VIEW, toBank.getAction());
        // No payment was made before this return, so it counts as a failure. No order is created,
        // the basket is kept in the same order, the wallet stays at 20,000, and nothing is
        // started.
        controller.newIntent(backFromBank(toBank));
        waitFor("the failure message", () -> ShadowToast.getLatestToast() != null
                && toast().equals(placeOrder.getString(R.string.toast_unsuccessful_payment)));
        assertTrue(account.orders.isEmpty());
        // Compares keys in order, so the basket's line order must survive the failed attempt.
        assertEquals(Arrays.asList("item-milk", "item-cheddar"), Arrays.asList(account.basket.keySet().toArray()));
        assertEquals(20000, account.financialBalance);
        assertTrue(started().isEmpty());

        click(placeOrder, R.id.btn_place_order);
        toBank = lastStarted("the bank's page again");
        // The order code is taken from the bank page's order query parameter. Bank.pay marks it
        // paid before the return link is followed.
        String code = Uri.parse(toBank.getDataString()).getQueryParameter("order");
        Bank.pay(account, code);
        controller.newIntent(backFromBank(toBank));
        Intent detail = lastStarted("the order detail");
        assertEquals(OrderDetailActivity.class, activityClass(detail));
        assertEquals(code, detail.getStringExtra("order_code"));
        // After success the wallet's 20,000 goes into the order, leaving 0, and the basket is
        // empty.
        assertEquals(0, account.financialBalance);
        assertTrue(account.basket.isEmpty());
    }
}
