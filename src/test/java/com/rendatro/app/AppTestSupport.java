package com.rendatro.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.provider.network.ApiEndpoints;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/**
 * Base of the tests that run the app under Robolectric against the shop server stand-in: one
 * server a test, the app's base-URL setting pointed at it, and the process-wide singletons reset
 * afterwards, as a new process would have them.
 */
public abstract class AppTestSupport {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        // The host's part: a device has an Android id, which Robolectric leaves unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e0c3a9b2d4e67");
        server = ShopServer.start();
        AppPrefs.setBaseUrl(server.url());
        ApiEndpoints.baseUrl = server.url();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        resetSingletons();
    }

    /** Clears the static state a process keeps, so the next test's Application starts afresh. */
    static void resetSingletons() throws Exception {
        String[][] fields = {
                {"com.rendatro.app.prefs.AppPrefs", "prefs"},
                {"com.rendatro.app.data.source.DataRepository", "instance"},
                {"com.rendatro.app.data.source.local.LocalDataSourceImpl", "instance"},
                {"com.rendatro.app.data.source.local.db.basket.BasketDatabase", "instance"},
                {"com.rendatro.app.data.source.local.db.user.UserDatabase", "instance"},
                {"com.rendatro.app.provider.network.ApiClient", "client"},
                {"com.rendatro.app.provider.notification.NotificationCenter", "instance"},
                {"com.rendatro.app.ui.base.BaseActivity", "currentActivity"},
                {"com.rendatro.app.ui.util.DialogHelper", "dialog"},
        };
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppData.INSTANCE.clear();
    }

    /** Runs the main looper until the condition holds; the app's network and disk work runs meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Starts the activity as the host would, through create, start, resume and its first layout. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, started in turn; fails when the app starts none. */
    protected static Activity next(String what) {
        Intent[] intent = new Intent[1];
        waitFor(what, () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            Class<? extends Activity> type = Class.forName(intent[0].getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every text the activity shows, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
