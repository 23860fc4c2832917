/*
 * Button whose three constructors each let the superclass read its attributes first and then apply
 * the app font through FontUtils.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.rendatro.app.ui.util.FontUtils;

/**
 * Custom version of {@link android.widget.Button} using the app fonts.
 */
public class FontButton extends AppCompatButton {
    public FontButton(Context context) {
        super(context);
        applyFont();
    }

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Skipped in the layout editor preview, so the button renders there with the default font
     * instead of calling FontUtils.
     */
    private void applyFont() {
        if (isInEditMode()) {
            return;
        }

        FontUtils.applyFont(this);
    }
}
