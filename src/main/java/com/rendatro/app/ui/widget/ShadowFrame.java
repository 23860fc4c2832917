/*
 * Frame layout that sets a shadow background once inflated and swallows all touch input.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.rendatro.app.R;

public class ShadowFrame extends FrameLayout {

    public ShadowFrame(Context context) {
        super(context);
    }

    public ShadowFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setBackgroundResource(R.drawable.shadow_bg);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super consumes every touch event here, so child views
        // never receive one and the parent treats each as handled.
        return true;
    }
}
