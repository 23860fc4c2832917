/*
 * Edits the profile and the cash-back card from the settings hub and checks each saved value in
 * the stub account, in the app's own user, and in the form once it is reopened. Each reopening
 * taps the hub row again; tapRow launches a new activity from the intent it started, so the values
 * must load afresh rather than linger on the old screen.
 */
package com.rendatro.app.ui.modules.settings.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.ui.modules.settings.AccountTestSupport;
import com.rendatro.app.ui.modules.settings.cash_back.CashBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile and the cash-back card, edited from the settings hub and shown again after
 * reopening.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestSupport {

    @Test
    public void aProfileEditIsSavedAndShownAgainAfterReopening() throws Exception {
        Activity settings = fromDrawer(0);
        Activity profile = tapRow(settings, R.string.settings_account);
        assertEquals(ProfileSettingActivity.class, profile.getClass());
        // The phone number is the one fromDrawer logged in with; waiting for it means the form is
        // loaded before the names are typed.
        waitFor("the phone number", () -> field(profile, R.id.phone_number).equals("09120000001"));
        type(profile, R.id.first_name, "Sara");
        type(profile, R.id.last_name, "Karimi");
        type(profile, R.id.email, "sara@example.com");
        profile.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        // The screen closes once the save is done, so the account can be checked right after.
        waitFor("the screen to close", profile::isFinishing);
        assertEquals("Sara", account.firstName);
        assertEquals("Karimi", account.lastName);
        assertEquals("sara@example.com", account.email);
        // The in-memory user is updated too, and the drawer's first row, read as "title: value" by
        // drawerRow, starts with the full new name.
        assertEquals("Sara", AppData.INSTANCE.getUser().getFirstName());
        waitFor("the new name in the drawer", () -> drawerRow(0).startsWith("Sara Karimi:"));

        // The same settings activity again; tapRow launches a new profile screen.
        Activity again = tapRow(settings, R.string.settings_account);
        waitFor("the saved names", () -> field(again, R.id.first_name).equals("Sara"));
        assertEquals("Karimi", field(again, R.id.last_name));
        assertEquals("sara@example.com", field(again, R.id.email));
    }

    @Test
    public void theCashBackCardIsSavedAndShownAgainAfterReopening() throws Exception {
        Activity settings = fromDrawer(0);
        Activity card = tapRow(settings, R.string.settings_cash_back);
        assertEquals(CashBackActivity.class, card.getClass());
        type(card, R.id.card_owner, "Sara Karimi");
        type(card, R.id.card_number, "6037991234567890");
        card.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        // This screen isn't awaited to close; the wait is on the account's card number itself.
        waitFor("the saved card", () -> "6037991234567890".equals(account.cardNumber));
        assertEquals("Sara Karimi", account.cardOwner);

        Activity again = tapRow(settings, R.string.settings_cash_back);
        waitFor("the saved card", () -> field(again, R.id.card_number).equals("6037991234567890"));
        assertEquals("Sara Karimi", field(again, R.id.card_owner));
    }

    /**
     * "6037-9912" has a dash and only eight digits, so it is refused on the device and the
     * account's card number stays null.
     */
    @Test
    public void aCardNumberThatIsNotSixteenDigitsIsRefusedBeforeSending() throws Exception {
        Activity card = tapRow(fromDrawer(0), R.string.settings_cash_back);
        type(card, R.id.card_number, "6037-9912");
        card.findViewById(R.id.btn_submit).findViewById(R.id.rbl_txt_btn).performClick();
        waitFor("the message", () -> card.getString(R.string.err_incorrect_card_number).equals(toast()));
        assertEquals(null, account.cardNumber);
    }
}
