package com.rendatro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.executor.AppExecutors;
import com.rendatro.app.data.source.local.db.user.UserDatabase;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import shopstub.Account;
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

    /** A test class that doesn't extend this one leaves its Application's state behind: clear it first. */
    @BeforeClass
    public static void startAfresh() throws Exception {
        resetSingletons();
    }

    /**
     * Clears the static state a process keeps, so the next test's Application starts afresh. The
     * app's executors finish the work queued on them first, then make way for new ones.
     */
    static void resetSingletons() throws Exception {
        Field instance = AppExecutors.class.getDeclaredField("instance");
        instance.setAccessible(true);
        AppExecutors executors = (AppExecutors) instance.get(null);
        if (executors != null) {
            for (Executor executor : new Executor[]{executors.getBackgroundExecutor(), executors.getNetworkExecutor(), executors.getDiskExecutor()}) {
                ExecutorService service = (ExecutorService) (executor instanceof ExecutorService ? executor : field(executor, "executor"));
                service.shutdown();
                service.awaitTermination(10, TimeUnit.SECONDS);
            }
        }
        String[][] fields = {
                {"com.rendatro.app.executor.AppExecutors", "instance"},
                {"com.rendatro.app.data.source.remote.RemoteDataSource", "instance"},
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
        // A tap's debounce is lifted by a task on the main looper, which the test may end before.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper until the condition holds; the app's network and disk work runs meanwhile. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Starts the activity as the host would, through create, start, resume and its first layout. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Starts the app from its launcher activity and follows the screens it opens, in order, until
     * it has been quiet for a while; returns the one on top.
     */
    protected static Activity startApp(Intent launchIntent) {
        return follow(launch(SplashActivity.class, launchIntent));
    }

    /** Starts the activities the app starts, in turn, until it is quiet; returns the last one, or top when it starts none. */
    protected static Activity follow(Activity top) {
        for (List<Intent> started = started(); !started.isEmpty(); started = started()) {
            for (Intent intent : started) {
                top = launch(activityClass(intent), intent);
            }
        }
        return top;
    }

    /** Starts the app from its launcher icon and checks that it ends on Home. */
    protected static Activity startHome() {
        Activity home = startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(HomeActivity.class, home.getClass());
        return home;
    }

    /** The activities started since the last call, in start order, once the app is quiet. */
    protected static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        long end = System.currentTimeMillis() + 20_000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Robolectric hands out the latest first.
                started.add(0, next);
            }
            if (!appQuiet()) {
                quietSince = System.currentTimeMillis();
            }
            sleep(10);
        }
        return started;
    }

    /** True when the main looper has nothing due and the app's executors have run all they were given. */
    private static boolean appQuiet() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            return false;
        }
        AppExecutors executors = AppExecutors.getInstance();
        ThreadPoolExecutor background = (ThreadPoolExecutor) executors.getBackgroundExecutor();
        if (background.getActiveCount() > 0 || !background.getQueue().isEmpty()) {
            return false;
        }
        for (Executor executor : new Executor[]{executors.getNetworkExecutor(), executors.getDiskExecutor()}) {
            CountDownLatch done = new CountDownLatch(1);
            executor.execute(done::countDown);
            try {
                if (!done.await(5, TimeUnit.SECONDS)) {
                    return false;
                }
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * A customer who logged in before, past the first-launch slider: the stand-in has their
     * session and branch, and the app's database holds their cookie pair, as a login leaves them.
     */
    protected Account loggedIn(String phone, String branchKey) throws Exception {
        AppPrefs.isFirstLaunch();
        String[] session = server.state().openSession(phone);
        Account account = server.state().account(phone);
        account.branchKey = branchKey;
        account.regionUid = "reg-downtown";
        User user = new User();
        user.setUsername(phone);
        user.setPassword("SPRING_SECURITY_REMEMBER_ME_COOKIE=" + session[1] + "; JSESSIONID=" + session[0]);
        Thread save = new Thread(() -> UserDatabase.getDefaultInstance().getUserDao().insertUser(user));
        save.start();
        save.join();
        return account;
    }

    /** The user the app's database holds, read off the main thread as Room requires. */
    protected static User storedUser() throws InterruptedException {
        User[] stored = new User[1];
        Thread read = new Thread(() -> stored[0] = UserDatabase.getDefaultInstance().getUserDao().getUser());
        read.start();
        read.join();
        return stored[0];
    }

    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the app started last, started in turn; fails when the app starts none. */
    protected static Activity next(String what) {
        Intent[] intent = new Intent[1];
        waitFor(what, () -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return launch(activityClass(intent[0]), delivered(intent[0]));
    }

    /** The intent as the system hands it to the new activity: written to a parcel and read back. */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        copy.setExtrasClassLoader(AppTestSupport.class.getClassLoader());
        return copy;
    }

    /** Opens home's basket drawer from its toolbar; it slides in over the frames the host draws. */
    protected static void openBasketDrawer(Activity home) {
        home.findViewById(R.id.toolbar).findViewById(R.id.stl_btn_left).performClick();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.getWindow().getDecorView().draw(new Canvas(bitmap));
        }
    }

    /** Taps the row at the position in Home's menu drawer. */
    protected static void tapDrawerRow(Activity home, int position) {
        ((ListView) home.findViewById(R.id.nav_drawer_main)).performItemClick(null, position, position);
    }

    /** The text of the last toast, or null. */
    protected static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_view)).getText().toString();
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
