package com.rendatro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.provider.network.ApiEndpoints;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import shopstub.ShopServer;

/**
 * The README's start command, not a test: starts the shop server stand-in on a free loopback
 * port, then the app from its launcher activity under Robolectric with the base-URL setting
 * pointed at the stand-in; follows the screens the app opens until it settles, prints each one's
 * class and texts, and saves a picture of the last one as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("Shop server stand-in at " + server.url());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity showing = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        for (List<Intent> started = nextStarted(); ; started = nextStarted()) {
            print(showing);
            if (started.isEmpty()) {
                break;
            }
            // Each screen the app started, in the order it started them; the last is on top.
            for (Intent next : started) {
                if (showing != null && next != started.get(0)) {
                    print(showing);
                }
                showing = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            }
        }
        View screen = showing.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Now showing: " + showing.getClass().getName() + "; picture: " + png.getPath());
    }

    /** The activities the app starts until it has been quiet for a while, in start order. */
    private static List<Intent> nextStarted() {
        List<Intent> started = new ArrayList<>();
        long quietUntil = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Robolectric hands out the latest first.
                started.add(0, next);
                quietUntil = System.currentTimeMillis() + 1000;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        return started;
    }

    private static void print(Activity activity) {
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > settled);
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
