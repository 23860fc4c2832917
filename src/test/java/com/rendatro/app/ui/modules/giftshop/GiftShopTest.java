/*
 * Opens the gift shop from Home's drawer and buys gifts through a row's points button and the
 * purchase dialog. The outcome is checked in the dialog, in AppData, in the server account from
 * AccountTestSupport and in the history tab. The account is changed between UI steps to shape what
 * the server answers. The history tab is found by fragment type, and its rows are searched by
 * exact text.
 */
package com.rendatro.app.ui.modules.giftshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.giftshop.history.HistoryFragment;
import com.rendatro.app.ui.modules.settings.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The gift shop, opened from Home's drawer: a gift bought with points joins the history.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftShopTest extends AccountTestSupport {

    private Activity giftShop() throws Exception {
        // Drawer row 7 opens the gift shop. Waiting for the text 300 points means the gift list
        // has loaded.
        Activity shop = fromDrawer(7);
        assertEquals(GiftShopActivity.class, shop.getClass());
        waitFor("the gifts", () -> texts(shop).contains("300 points"));
        return shop;
    }

    /** Taps the points button of the gift row with the given name, then the dialog's buy button. */
    private static void buy(Activity shop, String giftName) {
        // The gift name's parent is taken as its row, which holds the points button. A name that
        // is not found makes find return null, and the next line then fails.
        TextView name = find(shop.getWindow().getDecorView(), giftName);
        ((View) name.getParent()).findViewById(R.id.gift_point).performClick();
        waitFor("the purchase dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_purchase).findViewById(R.id.rbl_txt_btn).performClick();
    }

    /**
     * Searches the view tree depth first, in child order, for a TextView whose text equals the
     * given one exactly, visible or not. It returns the first match or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for views that have no
        // children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the view of whichever fragment is a HistoryFragment. A missing tab fails the test
     * with an AssertionError instead of returning null.
     */
    private static View history(Activity shop) {
        for (Fragment f : ((FragmentActivity) shop).getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no history tab");
    }

    @Test
    public void aGiftThePointsCoverIsBoughtAndJoinsTheHistory() throws Exception {
        Activity shop = giftShop();
        buy(shop, "10,000 voucher");
        // A purchase is recognised as a success by a dialog whose type field mentions GIFT.
        waitFor("the success dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d.findViewById(R.id.type) != null && ((TextView) d.findViewById(R.id.type)).getText().toString().contains("GIFT");
        });
        // The 300-point gift takes the customer from 500 to 200 points, both in the app's AppData
        // and on the server.
        assertEquals(200, AppData.INSTANCE.getGiftPoint());
        assertEquals(200, account.giftPoint);
        // The drawer row is expected to show the remaining points.
        waitFor("the points left in the drawer", () -> drawerRow(7).endsWith(": 200 points"));
        waitFor("the history row", () -> find(history(shop), "10,000 voucher") != null);
        // The status text of the history row is the code the server recorded for the purchase, the
        // first entry in giftHistory.
        assertEquals(account.giftHistory.get(0).get("code").getAsString(),
                ((TextView) history(shop).findViewById(R.id.tv_gift_history_status)).getText().toString());
    }

    @Test
    public void aGiftThePointsNoLongerCoverIsRefusedWithTheServersMessage() throws Exception {
        Activity shop = giftShop();
        // The points are lowered on the server only after the shop has loaded. The app still sees
        // 500, so the refusal comes from the server: 300 needed minus 100 held gives the 200 in
        // the message.
        account.giftPoint = 100;
        buy(shop, "10,000 voucher");
        waitFor("the refusal", () -> ShadowDialog.getLatestDialog().findViewById(R.id.content_text_view) != null);
        assertEquals("You need 200 more points for this gift.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_text_view)).getText().toString());
        assertEquals(100, account.giftPoint);
        // The app's AppData keeps the 500 it loaded, and nothing joins the history.
        assertEquals(500, AppData.INSTANCE.getGiftPoint());
        assertTrue(account.giftHistory.isEmpty());
    }

    @Test
    public void theHistoryLoadsItsNextPageWhenScrolledToItsEnd() throws Exception {
        Activity shop = giftShop();
        // Twenty-five bought gifts are added straight to the server history, then the shop is
        // launched again so that its history loads them.
        for (int i = 0; i < 25; i++) {
            JsonObject gift = new JsonObject();
            gift.addProperty("uid", "gift-voucher-small");
            gift.addProperty("name", "Voucher " + i);
            gift.addProperty("point", 300);
            gift.addProperty("type", "code");
            JsonObject bought = new JsonObject();
            bought.addProperty("uid", "gh-" + i);
            bought.add("gift", gift);
            bought.addProperty("code", "GIFT" + i);
            bought.addProperty("deliverDate", 1700000000000L);
            account.giftHistory.add(bought);
        }
        Activity again = launch(GiftShopActivity.class, shop.getIntent());
        RecyclerView list = history(again).findViewById(R.id.recycler);
        // The first page holds 20 items. Scrolling to its last row, index 19, fetches the
        // remaining 5.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        waitFor("the next page", () -> list.getAdapter().getItemCount() == 25);
    }
}
