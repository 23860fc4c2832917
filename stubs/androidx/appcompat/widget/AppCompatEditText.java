package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for AndroidX AppCompat's AppCompatEditText, the parent of pinentryedittext 2.0.6's
 * PinEntryEditText (the only version served, built for AndroidX). This project runs on the
 * Support Library, so the class is the Support Library's own AppCompatEditText under this name.
 */
public class AppCompatEditText extends android.support.v7.widget.AppCompatEditText {

    public AppCompatEditText(Context context) {
        super(context);
    }

    public AppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
