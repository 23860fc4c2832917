package androidx.core.view;

import android.view.View;

/**
 * Stand-in for AndroidX Core's ViewCompat, with the members pinentryedittext 2.0.6 calls; they
 * hand on to the Support Library's ViewCompat.
 */
public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return android.support.v4.view.ViewCompat.getLayoutDirection(view);
    }

    public static int getPaddingStart(View view) {
        return android.support.v4.view.ViewCompat.getPaddingStart(view);
    }

    public static int getPaddingEnd(View view) {
        return android.support.v4.view.ViewCompat.getPaddingEnd(view);
    }
}
