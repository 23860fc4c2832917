/*
 * Text view that applies the app font, an optional compound drawable tint from XML, and guarded
 * text setting. The one- and two-argument constructors chain to the three-argument one with the
 * platform textViewStyle default, so applyAttributes runs exactly once per instance. Tinting
 * happens before the edit-mode check, but font, text freezing and text direction are not applied
 * in the layout preview.
 */
package com.rendatro.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.util.Logger;
import com.rendatro.app.ui.util.FontUtils;
import com.rendatro.app.ui.util.ViewUtils;

/**
 * Custom version of {@link TextView} using the app fonts.
 */
public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only index 0 of the FontTextView styleable is read, as the tint color. The array is
            // recycled in the finally block even if reading throws.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
            try {
                // An absent attribute leaves the drawables untinted.
                if (typedArray.hasValue(0)) {
                    applyTint(typedArray.getColor(0, 0));
                }
            } finally {
                typedArray.recycle();
            }
        }

        if (isInEditMode()) {
            return;
        }

        // Freezing text makes the view save its text in its saved instance state, so the text is
        // restored after recreation.
        setFreezesText(true);
        setTextDirection(TEXT_DIRECTION_ANY_RTL);
        FontUtils.applyFont(this);
    }

    public void tintCompoundDrawables(int color) {
        // -1 means no tint, so callers can pass an unset color and the current drawables stay as
        // they are.
        if (color == -1) {
            return;
        }

        applyTint(color);
    }

    private void applyTint(int color) {
        // Relative drawables come back as start, top, end and bottom. Empty slots are null and are
        // skipped.
        for (Drawable drawable : getCompoundDrawablesRelative()) {
            if (drawable != null) {
                ViewUtils.tintDrawable(drawable, color);
            }
        }
    }

    /**
     * OEMs that modify the core framework can cause
     * crashes when handling the text, so failures are caught here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            super.setText(text, type);
        } catch (Exception e) {
            Logger.logException(e);
            try {
                // After logging, empty text is tried with the same buffer type.
                super.setText("", type);
            } catch (Exception ignored) {
                // The framework rejected the empty text as well; the failure is already logged.
            }
        }
    }
}
