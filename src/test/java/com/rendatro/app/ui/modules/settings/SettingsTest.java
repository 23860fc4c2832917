package com.rendatro.app.ui.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.modules.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopstub.ShopServer;

/**
 * The settings hub, opened from Home's drawer: log out, and the server address it sets.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestSupport {

    @Test
    public void logOutClearsTheSessionAndEndsOnTheWelcomePage() throws Exception {
        Activity settings = fromDrawer(0);
        tapRow(settings, R.string.settings_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        assertEquals(LoginActivity.class, follow(settings).getClass());
        assertFalse(AppData.INSTANCE.hasUser());
        User stored = storedUser();
        assertTrue(stored == null || stored.getPassword() == null || stored.getPassword().isEmpty());
    }

    @Test
    public void aNewServerAddressIsUsedByTheNextRequest() throws Exception {
        Activity settings = fromDrawer(0);
        ShopServer other = ShopServer.start();
        try {
            server.stop();
            // The address row shows only in preview builds; its tap opens this dialog.
            ((SettingsFragment) ((FragmentActivity) settings).getSupportFragmentManager().findFragmentById(R.id.content_frame)).openUrlDialog();
            waitFor("the address dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.url_edit_text) != null);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.url_edit_text)).setText(other.url());
            ShadowDialog.getLatestDialog().findViewById(R.id.url_ok_button).performClick();
            assertEquals(other.url(), AppPrefs.getBaseUrl());
            // The old server is gone: the restarted app reaches the welcome page only through the
            // new one, which doesn't know the old session.
            Activity welcome = follow(settings);
            assertEquals(LoginActivity.class, welcome.getClass());
            waitFor("the entrance texts", () -> texts(welcome).contains("Groceries from the market near you, at your door"));
        } finally {
            other.stop();
        }
    }
}
