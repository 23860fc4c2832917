/*
 * Indeterminate progress bar tinted with a color from XML, falling back to the app red. Each
 * constructor reads the color and then enables indeterminate mode. The tint itself is only applied
 * in onFinishInflate or through setIndicatorColor, so an instance built in code keeps its default
 * drawable color until setIndicatorColor is called.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

/**
 * Custom load indicator.
 */
public class LoadIndicator extends ProgressBar {
    /**
     * -1 marks the color as unset, both for a missing XML attribute and for setIndicatorColor.
     */
    private int indicatorColor = -1;

    public LoadIndicator(Context context) {
        super(context);
        readAttributes(context, null);
        setIndeterminate(true);
    }

    public LoadIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        setIndeterminate(true);
    }

    public LoadIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        setIndeterminate(true);
    }

    private void tintIndeterminate() {
        if (getIndeterminateDrawable() != null) {
            ViewUtils.tintDrawable(getIndeterminateDrawable(), indicatorColor);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadIndicator);
            try {
                indicatorColor = typedArray.getColor(0, -1);
            } finally {
                typedArray.recycle();
            }
        }

        if (indicatorColor == -1) {
            indicatorColor = ContextCompat.getColor(getContext(), R.color.red);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        tintIndeterminate();
    }

    public void setIndicatorColor(int indicatorColor) {
        // Ignoring -1 lets LoadIndicatorLayout pass its own unset color without overriding this
        // one.
        if (indicatorColor != -1) {
            this.indicatorColor = indicatorColor;
            tintIndeterminate();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Indeterminate mode follows visibility. Hiding with INVISIBLE or GONE also turns it off,
        // and showing the view again turns it back on.
        setIndeterminate(visibility == VISIBLE);
    }
}
