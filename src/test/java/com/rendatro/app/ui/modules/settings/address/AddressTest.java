/*
 * Drives the saved-address screens end to end: the settings hub's address row opens the list, the
 * list's add and edit buttons start the form for a result, and the form in turn starts region
 * selection for a result. Each child screen is launched by hand with launchForResult so it knows
 * its caller, and its result is handed back with deliverResult only once it is finishing. The
 * order matters because each caller reads the region or address from that result. Assertions check
 * both the visible rows and the addresses held by the account that fromDrawer logged in.
 */
package com.rendatro.app.ui.modules.settings.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.settings.AccountTestSupport;
import com.rendatro.app.ui.modules.settings.address.add_edit.AddEditAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The saved addresses, from the settings hub: one is added with its region and point from
 * the map, edited, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AccountTestSupport {

    /**
     * Looked up on every call, so the conditions passed to waitFor always read the list's current
     * state.
     */
    private static RecyclerView list(Activity addresses) {
        return addresses.findViewById(R.id.recycler_address);
    }

    /**
     * Reads from the first child row only; callers check getChildCount() == 1 first, so that row
     * exists.
     */
    private static String rowText(Activity addresses, int id) {
        return ((TextView) list(addresses).getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Saves the form of the add/edit screen and hands its result back to the address list. */
    private static void save(Activity addresses, Intent intent, Activity form) {
        // The tap goes to the inner rbl_txt_btn view of btn_submit, as with every submit button in
        // these tests.
        form.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        // deliverResult asserts isFinishing, so this wait must come first or it would fail
        // whenever the form closes after the tap returns.
        waitFor("the form to close", form::isFinishing);
        // The result goes back with the same intent that started the form, as the list expects.
        deliverResult(addresses, intent, form);
    }

    /**
     * Adds an address with a region from the map, edits one field of it, then deletes it, checking
     * the list and the account after each step.
     */
    @Test
    public void anAddressIsAddedEditedAndDeleted() throws Exception {
        Activity addresses = tapRow(fromDrawer(0), R.string.settings_address);
        assertEquals(AddressSettingActivity.class, addresses.getClass());

        addresses.findViewById(R.id.add).performClick();
        // The intent the add button started; it is launched here so the form has the address list
        // as its caller.
        Intent addIntent = started().get(0);
        Activity form = launchForResult(addresses, addIntent);
        assertEquals(AddEditAddressActivity.class, form.getClass());
        form.findViewById(R.id.layout_region).performClick();
        Intent regionIntent = started().get(0);
        // Region selection is started for a result from the form, one level below the list.
        Activity region = launchForResult(form, regionIntent);
        assertEquals(SelectRegionActivity.class, region.getClass());
        // The submit button is tapped only after it becomes enabled.
        waitFor("the map", () -> region.findViewById(R.id.mfl_btn_submit).isEnabled());
        region.findViewById(R.id.mfl_btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the region", region::isFinishing);
        // This result goes to the form, not to the address list.
        deliverResult(form, regionIntent, region);
        waitFor("the region's name", () -> ((TextView) form.findViewById(R.id.rl_region)).getText().toString().equals("Downtown"));
        type(form, R.id.name, "Home");
        type(form, R.id.address_text, "12 Park Lane");
        type(form, R.id.phone_number, "02155550123");
        type(form, R.id.floor, "3");
        // No point is typed on the form: the latitude asserted below reaches the saved address
        // through the region screen's result.
        save(addresses, addIntent, form);
        waitFor("the new address", () -> list(addresses).getChildCount() == 1 && rowText(addresses, R.id.rial_title).equals("Home"));
        assertEquals("12 Park Lane", rowText(addresses, R.id.rial_subtitle));
        // Checks what the account actually holds, not only what the list shows; the floor typed as
        // "3" is stored as the number 3.
        JsonObject saved = account.addresses.get(0);
        assertEquals("reg-downtown", saved.getAsJsonObject("region").get("uid").getAsString());
        assertEquals(35.7002, saved.getAsJsonObject("geopoint").get("lat").getAsDouble(), 1e-9);
        assertEquals(3, saved.get("floor").getAsInt());

        list(addresses).getChildAt(0).findViewById(R.id.rial_btn_edit).performClick();
        Intent editIntent = started().get(0);
        Activity edit = launchForResult(addresses, editIntent);
        // Waits for the stored values to fill the edit form before changing one of them.
        waitFor("the saved fields", () -> field(edit, R.id.address_text).equals("12 Park Lane"));
        assertEquals("Downtown", ((TextView) edit.findViewById(R.id.rl_region)).getText().toString());
        type(edit, R.id.address_text, "14 Park Lane");
        save(addresses, editIntent, edit);
        waitFor("the edited address", () -> list(addresses).getChildCount() == 1 && rowText(addresses, R.id.rial_subtitle).equals("14 Park Lane"));
        // Still one address: the edit replaced the entry rather than adding a second one.
        assertEquals(1, account.addresses.size());
        assertEquals("14 Park Lane", account.addresses.get(0).get("addressText").getAsString());

        list(addresses).getChildAt(0).findViewById(R.id.rial_btn_delete).performClick();
        // The delete button asks first; ok_button confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        waitFor("the message", () -> addresses.getString(R.string.toast_address_deleted_successfully).equals(toast()));
        assertTrue(account.addresses.isEmpty());
        assertEquals(0, list(addresses).getAdapter().getItemCount());
    }

    /**
     * Without a region the form refuses to save and shows the select-region message.
     */
    @Test
    public void anAddressWithoutItsRegionIsNotSent() throws Exception {
        Activity addresses = tapRow(fromDrawer(0), R.string.settings_address);
        addresses.findViewById(R.id.add).performClick();
        Activity form = launchForResult(addresses, started().get(0));
        type(form, R.id.name, "Home");
        type(form, R.id.address_text, "12 Park Lane");
        // Tapped directly rather than through save(), since the form must stay open and
        // deliverResult would fail its isFinishing check.
        form.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the message", () -> form.getString(R.string.toast_select_region_on_map).equals(toast()));
        assertTrue(account.addresses.isEmpty());
        assertFalse(form.isFinishing());
    }
}
