/*
 * Opens the referral screen from the drawer's second row (position 1) and checks the customer's
 * code three ways: as shown on screen, as copied to the clipboard inside an invite link with a
 * toast, and as sent through a share chooser. The code expected each time is the one the stub
 * account holds.
 */
package com.rendatro.app.ui.modules.settings.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.ui.modules.settings.AccountTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The referral screen, opened from Home's drawer: the customer's code is shown, copied and
 * shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ReferralTest extends AccountTestSupport {

    @Test
    public void theReferralCodeIsShownCopiedAndShared() throws Exception {
        Activity referral = fromDrawer(1);
        assertEquals(ReferralActivity.class, referral.getClass());
        TextView code = referral.findViewById(R.id.referral_code);
        // The code shown must equal the account's referralCode, read from the logged-in account.
        waitFor("the code", () -> code.getText().toString().equals(account.referralCode));

        referral.findViewById(R.id.btn_copy).findViewById(R.id.rbl_txt_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the first item of the clipboard's primary clip: an invite link
        // carrying the code as its query parameter.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("https://app.example/invite?code=" + account.referralCode, copied);
        assertEquals(referral.getString(R.string.copied), toast());

        // Registers one plain-text ACTION_SEND target with the package manager, so a share target
        // resolves in the test.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        ResolveInfo messenger = new ResolveInfo();
        messenger.activityInfo = new ActivityInfo();
        messenger.activityInfo.packageName = "app.example.messenger";
        messenger.activityInfo.name = "app.example.messenger.Send";
        shadowOf(referral.getPackageManager()).addResolveInfoForIntent(send, messenger);
        // The buttons take one tap at a time, until the main thread has run.
        shadowOf(Looper.getMainLooper()).idle();
        referral.findViewById(R.id.btn_share).findViewById(R.id.rbl_txt_btn).performClick();
        // The share tap starts a chooser that wraps the send intent in EXTRA_INTENT; that intent's
        // text must contain the code.
        Intent chooser = shadowOf(referral).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(account.referralCode));
    }
}
