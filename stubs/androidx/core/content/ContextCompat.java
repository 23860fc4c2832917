package androidx.core.content;

import android.content.Context;

/**
 * Stand-in for AndroidX Core's ContextCompat, with the one member pinentryedittext 2.0.6 calls;
 * it hands on to the Support Library's ContextCompat.
 */
public class ContextCompat {

    public static int getColor(Context context, int id) {
        return android.support.v4.content.ContextCompat.getColor(context, id);
    }
}
