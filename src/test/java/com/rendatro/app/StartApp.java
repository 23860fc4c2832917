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
        for (Intent next = nextStarted(); ; next = nextStarted()) {
            print(showing);
            if (next == null) {
                break;
            }
            showing = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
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

    /** The next activity the app starts once it has settled for a while, or null. */
    private static Intent nextStarted() {
        long quietUntil = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < quietUntil) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
