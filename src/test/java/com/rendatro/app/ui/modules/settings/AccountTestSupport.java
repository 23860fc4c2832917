package com.rendatro.app.ui.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.app.AppTestSupport;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Settings;
import com.rendatro.app.ui.widget.BoxEditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import shopstub.Account;

/**
 * Base of the account area's tests: a logged-in customer on Home, the screens Home's drawer and
 * the settings hub open, and the form fields they fill.
 */
public abstract class AccountTestSupport extends AppTestSupport {

    protected Account account;
    protected Activity home;

    /** Starts the app for a logged-in customer and taps the drawer entry; returns the screen it opens. */
    protected Activity fromDrawer(int position) throws Exception {
        account = loggedIn("09120000001", "green-grocer");
        home = startHome();
        tapDrawerRow(home, position);
        return next("the drawer's screen");
    }

    /** The title and the value that Home's drawer shows on its row at the position. */
    protected String drawerRow(int position) {
        View row = ((ListView) home.findViewById(R.id.nav_drawer_main)).getChildAt(position);
        return ((TextView) row.findViewById(R.id.rimd_title)).getText() + ": " + ((TextView) row.findViewById(R.id.rimd_balance)).getText();
    }

    /** Taps the settings row with the given label; returns the screen it opens, if any. */
    protected static Activity tapRow(Activity settings, int label) {
        ListView list = settings.findViewById(R.id.list_settings);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Settings) list.getItemAtPosition(i)).getTitle() == label) {
                list.performItemClick(list.getChildAt(i), i, i);
                List<Intent> started = started();
                return started.isEmpty() ? null : launch(activityClass(started.get(0)), started.get(0));
            }
        }
        throw new AssertionError("no row " + settings.getString(label));
    }

    protected static String field(Activity screen, int id) {
        return ((BoxEditText) screen.findViewById(id)).getEditText().getText().toString();
    }

    protected static void type(Activity screen, int id, String text) {
        ((BoxEditText) screen.findViewById(id)).getEditText().setText(text);
    }

    /** Starts the activity the caller started for a result, as the system would: knowing its caller. */
    protected static Activity launchForResult(Activity caller, Intent intent) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent);
        shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        return controller.setup().get();
    }

    /** Hands the finished activity's result to its caller, as the system would. */
    protected static void deliverResult(Activity caller, Intent intent, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
