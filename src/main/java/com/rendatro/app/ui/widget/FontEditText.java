package com.rendatro.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rendatro.app.util.Logger;
import com.rendatro.app.ui.util.FontUtils;

/**
 * Custom version of {@link android.widget.EditText} using the app fonts.
 */
public class FontEditText extends AppCompatEditText {
    /**
     * When null, the back key goes through the default pre-IME handling.
     */
    private KeyPreImeListener keyPreImeListener;

    public FontEditText(Context context) {
        super(context);
        applyFont();
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public FontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        if (isInEditMode()) {
            return;
        }

        setInputType(getInputType());
        setImeOptions(getImeOptions() | 0x10000000 | 0x2000000);

        FontUtils.applyFont(this);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back key is offered to the listener, before the IME sees it. Its return value
        // decides whether the event is consumed.
        if (keyPreImeListener != null && keyCode == KeyEvent.KEYCODE_BACK) {
            return keyPreImeListener.handle();
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Sets the listener for handling pre-ime key events.
     *
     * @param listener The listener to set.
     */
    public void setKeyPreImeListener(KeyPreImeListener listener) {
        this.keyPreImeListener = listener;
    }

    /**
     * OEMs that modify the core framework can cause
     * crashes when handling the text, so failures are caught here.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        try {
            // Any exception from the framework is caught so text updates never crash the screen.
            // The fallback text is shown instead where possible and the exception is logged.
            super.setText(text, type);
        } catch (Exception e) {
            try {
                super.setText("I tried, but your OEM just sucks because they modify the " +
                        "framework components and therefore causing the app to crash!", type);
            } catch (Exception ignored) {
                // The fallback text could not be shown either.
            }
            Logger.logException(e);
        }
    }

    /**
     * Listener used for handling pre-ime key events.
     */
    public interface KeyPreImeListener {
        /**
         * Called when the back key pre-ime event occurs.
         *
         * @return true if the event is handled, false otherwise.
         */
        boolean handle();
    }
}
