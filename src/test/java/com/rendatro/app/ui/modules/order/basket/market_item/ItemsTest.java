/*
 * Drives the item screens through Robolectric against the stub shop server, checking what the
 * screens show and what the server's Account records. Each test starts from home(), which logs a
 * customer into one branch and keeps the Account in a field. From there, search() and openItem()
 * walk from home's search box to a result list or to an item's detail. Server-side checks read the
 * basket and favourites while holding the monitor of server.state(). Clicks are followed by idling
 * the main looper, so posted work runs before the next assertion reads the screen.
 */
package com.rendatro.app.ui.modules.order.basket.market_item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner.BarcodeScannerActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.image.ImageViewerActivity_V21;
import com.rendatro.app.ui.modules.order.basket.market_item.replacement.ReplacementSearchActivity;
import com.rendatro.app.ui.widget.scanner.ScannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopstub.Account;

/**
 * Searching items with suggestions, sorts and filters; looking one up by barcode; the
 * item's detail with its quantity, note, not-found strategy and replacement; basket counts from a
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends AppTestSupport {

    /**
     * Assigned by home() or directly by a test. serverQuantity and the lambda checks read its
     * basket and favourites, so it must be set before they run.
     */
    private Account account;

    /** A customer with a session and a branch starts the app and ends on home. */
    private Activity home() throws Exception {
        // Keeps the returned Account so later checks can compare what the app did with what the
        // server recorded.
        account = loggedIn("09120000001", "green-grocer");
        return startHome();
    }

    /** Home's search box opens the search tab; the query is submitted from the keyboard. */
    private static RecyclerView search(Activity home, String query) {
        home.findViewById(R.id.layout_search).performClick();
        // Idles the main looper so the work the click posted runs before sbl_search_edit_txt is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = home.findViewById(R.id.sbl_search_edit_txt);
        edit.setText(query);
        // Submits the query the way the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = home.findViewById(R.id.recycler);
        // Waits for a visible, non-empty list, because the first page arrives after the action and
        // row() needs bound rows. A query with no match never meets this condition, so the
        // empty-state test builds its own wait.
        waitFor("results for " + query, () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls and idles first so the row is laid out and bound.
        // findViewHolderForAdapterPosition returns null for a row that is not attached, and the
        // itemView read would then throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        // A row's title is the text of its description view.
        return ((TextView) row(list, position).findViewById(R.id.description)).getText().toString();
    }

    /** Opens the detail of the search result with the title. */
    private Activity openItem(Activity home, String query, String title) {
        RecyclerView list = search(home, query);
        // Compares each row's title in adapter order and opens the first exact match. If no row
        // matches, the AssertionError below names the title.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (title.equals(title(list, i))) {
                row(list, i).performClick();
                // next() yields the activity the click started. The class check makes a wrong
                // route fail here rather than later at a missing view.
                Activity detail = next("the item's detail");
                assertEquals(MarketItemInfoActivity.class, detail.getClass());
                // The add-to-cart control turning visible marks the detail as loaded. Tests tap
                // atcl_text right after this returns, so they rely on this wait.
                waitFor("the detail", () -> detail.findViewById(R.id.add_to_cart).getVisibility() == View.VISIBLE);
                return detail;
            }
        }
        throw new AssertionError(title + " not found");
    }

    /**
     * The typist stops for a second: SearchBar reports the text when its handler's delay has run
     * and the wall clock says no newer key came, so both clocks move on.
     */
    private static void pause() throws InterruptedException {
        // Sleeps the full second on the real clock first. By the time idleFor runs the delayed
        // message, the wall-clock gap since the last setText is already a second.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private int serverQuantity(String uid) {
        // Holds the same lock that every server-side check in these tests takes before reading the
        // basket.
        synchronized (server.state()) {
            Account.Line line = account.basket.get(uid);
            // A uid with no basket line counts as 0. A check for removal is therefore met by
            // either a missing line or a zero quantity.
            return line == null ? 0 : line.quantity;
        }
    }

    @Test
    public void queryListsMatchingItemsAndPageTwoAppends() throws Exception {
        Activity home = home();
        RecyclerView list = search(home, "juice");
        // The first page holds 20 rows, positions 0 to 19.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Apple juice", title(list, 0));
        assertEquals("Tropical mix juice", title(list, 19));
        // title(list, 19) has just scrolled to the last row. The wait then expects the count to
        // grow from 20 to 24 in the same adapter, with the new rows appended at positions 20 to
        // 23.
        waitFor("page two", () -> list.getAdapter().getItemCount() == 24);
        assertEquals("Tomato juice", title(list, 20));
        assertEquals("Blackcurrant juice", title(list, 23));
    }

    @Test
    public void queryWithoutMatchesShowsTheEmptyState() throws Exception {
        Activity home = home();
        // Repeats search() step by step because its wait needs a visible, non-empty list, which a
        // query without matches never gives.
        home.findViewById(R.id.layout_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText edit = home.findViewById(R.id.sbl_search_edit_txt);
        edit.setText("caviar");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected text is the app's own string resource formatted with the query, so the
        // check follows the resource's wording.
        String empty = home.getString(R.string.empty_search_result, "caviar");
        waitFor("the empty state", () -> texts(home).contains(empty));
        // The results list is hidden, not merely empty.
        assertEquals(View.GONE, home.findViewById(R.id.recycler).getVisibility());
    }

    /** The titles the list holds, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Goes through row(), which scrolls to each position in turn, so rows beyond the first
            // screen are read too.
            titles.add(title(list, i));
        }
        return titles;
    }

    /** Taps the row of the open sheet's list whose text is the label, then the sheet's submit. */
    private static void pick(int recyclerId, String label, int submitId) {
        // Idles so the sheet opened by the previous click is showing before getLatestDialog picks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(recyclerId);
        // The tap happens inside the condition. clickText returns false until a bound row shows
        // the label, so the wait retries until the rows load and one of them is clicked.
        waitFor(label, () -> rows.getVisibility() == View.VISIBLE && rows.getAdapter().getItemCount() > 0
                && clickText(rows, label));
        // The submit is a compound view. The click goes to its inner rbl_txt_btn.
        sheet.findViewById(submitId).findViewById(R.id.rbl_txt_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View view, String text) {
        // Depth-first search for a TextView whose text equals the label exactly. From that
        // TextView it climbs to the ancestor whose parent is a RecyclerView, which is the row, and
        // returns what the row's performClick returns. A matching text outside any RecyclerView
        // clicks nothing, and the search goes on into later children.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.getParent() instanceof RecyclerView) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void sortAndFilterReorderAndNarrowTheResults() throws Exception {
        Activity home = home();
        RecyclerView list = search(home, "cheese");
        // The cheese results in the order the server gives them before any sort.
        assertEquals(Arrays.asList("Cheddar cheese", "Feta cheese", "Cream cheese"), titles(list));
        home.findViewById(R.id.ol_sort).performClick();
        // Cheapest first reverses the three rows: Cream cheese is the cheapest and Cheddar cheese
        // the dearest.
        pick(R.id.sbsl_recycler, "Cheapest first", R.id.sbsl_btn_submit);
        // Waits on both visibility and the expected count, so the titles are read from the
        // reloaded list.
        waitFor("the sorted list", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("Cream cheese", "Feta cheese", "Cheddar cheese"), titles(list));
        home.findViewById(R.id.ol_filter).performClick();
        // The filter keeps the sort. Of the three rows, Feta cheese is dropped and the other two
        // stay in cheapest-first order.
        pick(R.id.fbsl_recycler, "Hillside", R.id.fbsl_btn_submit);
        waitFor("the filtered list", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("Cream cheese", "Cheddar cheese"), titles(list));
    }

    /** The rows the suggestion list shows. */
    private static List<String> suggestions(Activity home) {
        List<String> rows = new ArrayList<>();
        // Scoped to fragment_suggestion because home holds a second view with the id recycler, the
        // results list that search() reads.
        RecyclerView list = home.findViewById(R.id.fragment_suggestion).findViewById(R.id.recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // A suggestion row's text is its name view.
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return rows;
    }

    @Test
    public void suggestionsFollowTheTypedTextAndOpenTheirSearchOrCategory() throws Exception {
        Activity home = home();
        home.findViewById(R.id.layout_search).performClick();
        // With nothing typed, the panel lists five top searches in a fixed order. The condition
        // rebuilds the whole list on every check.
        waitFor("the top searches", () -> suggestions(home).equals(Arrays.asList("milk", "bread", "juice", "cheese", "apples")));
        EditText edit = home.findViewById(R.id.sbl_search_edit_txt);
        // setText alone fires no search. pause() lets SearchBar's delayed report run, which brings
        // the suggestions for chee.
        edit.setText("chee");
        pause();
        // For chee the panel shows the query itself, three matching item names and, last, the
        // category path.
        waitFor("suggestions for chee", () -> suggestions(home).equals(Arrays.asList(
                "cheese", "cheddar cheese", "feta cheese", "cream cheese", "Dairy > Cheese")));
        // The category row starts CategoryItemActivity with the sub-category uid rather than
        // running a search. started().get(0) takes the first recorded intent, so no other start
        // may come before this.
        clickText(home.findViewById(R.id.fragment_suggestion), "Dairy > Cheese");
        Intent category = started().get(0);
        assertEquals(CategoryItemActivity.class, activityClass(category));
        assertEquals("sub-cheese", category.getStringExtra("category_uid"));
        // A search suggestion runs the search in home itself and hides the suggestion panel, as
        // the last two assertions check.
        clickText(home.findViewById(R.id.fragment_suggestion), "feta cheese");
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor("the search for feta cheese", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 1);
        assertEquals("Feta cheese", title(list, 0));
        assertEquals(View.GONE, home.findViewById(R.id.fragment_suggestion).getVisibility());
    }

    @Test
    public void knownBarcodeOpensItsItemAndUnknownResumesScanning() throws Exception {
        Activity home = home();
        // Granted before the scanner opens, so the scanner screen starts with the camera
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.btn_barcode_scanner).performClick();
        Activity scanner = next("the scanner");
        assertEquals(BarcodeScannerActivity.class, scanner.getClass());
        // The camera widget is the first child of scanner_frame. deliverResult feeds it a decoded
        // EAN-13 result.
        ScannerView camera = (ScannerView) ((ViewGroup) scanner.findViewById(R.id.scanner_frame)).getChildAt(0);
        camera.deliverResult(new Result("6260000009999", null, null, BarcodeFormat.EAN_13));
        // A barcode the market has no item for ends in this toast text.
        waitFor("the refusal", () -> ShadowToast.getLatestToast() != null
                && "This market has no item with this barcode.".equals(toast()));
        // After the refusal the scanner stays open for the next scan.
        assertFalse(scanner.isFinishing());
        camera.deliverResult(new Result("6260000000005", null, null, BarcodeFormat.EAN_13));
        Activity detail = next("the item");
        assertEquals(MarketItemInfoActivity.class, detail.getClass());
        // A known barcode opens the item's detail and finishes the scanner.
        assertTrue(scanner.isFinishing());
        waitFor("the item's title", () -> texts(detail).contains("Cheddar cheese"));
    }

    @Test
    public void anItemOpenedByItsUidFromALinkCanBeBought() throws Exception {
        // Logs in without going through home, since the link itself starts the app.
        account = loggedIn("09120000001", "green-grocer");
        // A VIEW intent whose id parameter names the item makes startApp land straight on
        // MarketItemInfoActivity.
        Activity detail = startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/l?id=cheddar")));
        assertEquals(MarketItemInfoActivity.class, detail.getClass());
        waitFor("the item's title", () -> texts(detail).contains("Cheddar cheese"));
        // With the item not yet in the basket, one tap on atcl_text adds one unit, and that unit
        // is checked on the server.
        click(detail, R.id.atcl_text);
        waitFor("the item on the server", () -> serverQuantity("item-cheddar") == 1);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so handlers posted by the click run before the next step reads the screen or
        // clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cartText(Activity detail) {
        // Once the item is in the basket, the add-to-cart text shows its count.
        return ((TextView) detail.findViewById(R.id.atcl_text)).getText().toString();
    }

    @Test
    public void itemQuantityNeverPassesItsMaximumStepCount() throws Exception {
        Activity detail = openItem(home(), "milk", "Whole milk");
        // The first tap adds 1. The six increases then aim for 7, but the fifth already reaches 6
        // and the sixth is refused with the maximum-step toast. Whole milk's limit is therefore 6,
        // on screen and on the server.
        click(detail, R.id.atcl_text);
        for (int i = 0; i < 6; i++) {
            click(detail, R.id.atcl_btn_increase);
        }
        assertEquals("6", cartText(detail));
        assertEquals(detail.getString(R.string.toast_maximum_step_count_should_not_pass), toast());
        waitFor("six on the server", () -> serverQuantity("item-milk") == 6);
    }

    @Test
    public void anItemAddedOnItsPageKeepsItsUnitInTheBasket() throws Exception {
        Activity home = home();
        Activity detail = openItem(home, "milk", "Whole milk");
        click(detail, R.id.atcl_text);
        waitFor("the item on the server", () -> serverQuantity("item-milk") == 1);
        // Finishes the detail so home's basket drawer is the screen in use.
        detail.finish();
        openBasketDrawer(home);
        RecyclerView basket = home.findViewById(R.id.cdl_recycler);
        // getChildCount counts the laid-out rows, so one row means only the milk line is listed.
        // Its unit_info shows the unit the detail page added it with.
        waitFor("the basket row", () -> basket.getChildCount() == 1);
        assertEquals("1 piece", ((TextView) basket.getChildAt(0).findViewById(R.id.unit_info)).getText().toString());
    }

    @Test
    public void noteStrategyAndFavouriteAreSavedForTheItem() throws Exception {
        Activity home = home();
        Activity detail = openItem(home, "cheddar", "Cheddar cheese");
        click(detail, R.id.atcl_text);
        waitFor("the item on the server", () -> serverQuantity("item-cheddar") == 1);
        // The comment control opens an input dialog. The note is typed into it and confirmed.
        click(detail, R.id.comment);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.idl_edit_text)).setText("Mature, please");
        input.findViewById(R.id.idl_btn_confirm).performClick();
        // The replace-by-shopper choice is stored on the line as the notFoundStrategy value
        // replaceByShopper.
        click(detail, R.id.ril_btn_replace_by_shopper);
        click(detail, R.id.btn_fav);
        // Note, strategy and favourite are read together under the state lock, so the condition
        // holds only once all three are saved.
        waitFor("the note, strategy and favourite on the server", () -> {
            synchronized (server.state()) {
                Account.Line line = account.basket.get("item-cheddar");
                return "Mature, please".equals(line.comment) && "replaceByShopper".equals(line.notFoundStrategy)
                        && account.favourites.contains("item-cheddar");
            }
        });
        detail.finish();
        // The item is opened afresh from search after the first detail is finished, so the note it
        // shows comes from the saved line.
        Activity again = openItem(home, "cheddar", "Cheddar cheese");
        waitFor("the saved note", () -> texts(again).contains("Mature, please"));
    }

    @Test
    public void replacementPickedInReplacementSearchIsReturnedToTheItem() throws Exception {
        Activity detail = openItem(home(), "milk", "Whole milk");
        click(detail, R.id.atcl_text);
        // The hint opens a PopupWindow whose content is a single TextView. Tapping that content
        // dismisses the popup.
        click(detail, R.id.ril_hint);
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("Choose what the shopper brings if this item runs out", ((TextView) hint.getContentView()).getText().toString());
        hint.getContentView().performClick();
        assertFalse(hint.isShowing());
        click(detail, R.id.ril_btn_replacement);
        // The replacement search is started for a result. The test launches it from the recorded
        // request and later delivers its result by hand with receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        Activity replacement = launch(ReplacementSearchActivity.class, request.intent);
        EditText edit = replacement.findViewById(R.id.sbl_search_edit_txt);
        edit.setText("milk");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = replacement.findViewById(R.id.recycler);
        waitFor("replacements", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // Row 1, a milk other than the item itself, is selected. Selecting finishes the search
        // screen with a result.
        row(list, 1).findViewById(R.id.btn_select_replacement).performClick();
        assertTrue(replacement.isFinishing());
        // Hands the replacement's result code and data to the detail under the original request,
        // as a return from that screen would.
        shadowOf(detail).receiveResult(request.intent, shadowOf(replacement).getResultCode(), shadowOf(replacement).getResultIntent());
        waitFor("the replacement on the server", () -> {
            synchronized (server.state()) {
                Account.Line line = account.basket.get("item-milk");
                // Choosing a replacement sets both the replacement uid and the
                // pickChosenReplacement strategy on the line.
                return "item-milk-low".equals(line.replacementUid) && "pickChosenReplacement".equals(line.notFoundStrategy);
            }
        });
        waitFor("the replacement shown", () -> texts(detail).contains("Low-fat milk"));
    }

    @Test
    public void plusAndMinusInAListChangeTheToolbarCountAndTheServer() throws Exception {
        Activity home = home();
        RecyclerView list = search(home, "milk");
        // The basket badge sits in the search fragment's view, which is found by its tag,
        // SearchFragment.
        TextView badge = ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("SearchFragment")
                .getView().findViewById(R.id.stl_item_count);
        // count_view on a row that is not in the basket adds one unit. The plus and minus controls
        // of the same row are then used.
        row(list, 0).findViewById(R.id.count_view).performClick();
        waitFor("whole milk on the server", () -> serverQuantity("item-milk") == 1);
        row(list, 0).findViewById(R.id.shl_bnt_increase).performClick();
        waitFor("two on the server", () -> serverQuantity("item-milk") == 2);
        row(list, 1).findViewById(R.id.count_view).performClick();
        waitFor("low-fat milk on the server", () -> serverQuantity("item-milk-low") == 1);
        // The badge counts items, not units: milk at 2 and low-fat milk at 1 show 2.
        waitFor("two items in the badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
        // Decreasing low-fat milk from 1 takes it to 0 on the server, and the badge drops to 1.
        row(list, 1).findViewById(R.id.shl_bnt_decrease).performClick();
        waitFor("low-fat milk off the server", () -> serverQuantity("item-milk-low") == 0);
        waitFor("one item in the badge", () -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void itemImageOpensInTheViewer() throws Exception {
        Activity detail = openItem(home(), "cheddar", "Cheddar cheese");
        // The page indicator shows for cheddar, whose pager holds more than one picture.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.page_indicator).getVisibility());
        ViewPager pager = detail.findViewById(R.id.pager_image);
        // The image only gets its click listener once the picture has loaded, so this wait guards
        // the tap.
        waitFor("the loaded picture", () -> pager.findViewById(R.id.image).hasOnClickListeners());
        pager.findViewById(R.id.image).performClick();
        Activity viewer = next("the viewer");
        assertEquals(ImageViewerActivity_V21.class, viewer.getClass());
        String url = viewer.getIntent().getStringExtra("EXTRAS_IMAGE_URL");
        // The pager's image found may be either picture, so the URL may end in -1 or -2. The URL
        // is also the failure message, showing the actual value.
        assertTrue(url, url.matches(".*/img/item-cheddar-[12]\\.png"));
        ImageView image = viewer.findViewById(R.id.image);
        waitFor("the picture in the viewer", () -> image.getDrawable() != null);
    }
}
