/*
 * Frame that wraps a LoadIndicator on the holo background and passes its own XML indicator color
 * on to it. The color is read in the constructor. It is handed over in onFinishInflate, after
 * layout_load_indicator has been inflated and the indicator looked up.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.rendatro.app.R;

public class LoadIndicatorLayout extends FrameLayout {
    private int indicatorColor = -1;

    private LoadIndicator indicator;

    public LoadIndicatorLayout(Context context) {
        this(context, null);
    }

    public LoadIndicatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadIndicatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadIndicatorLayout);
            try {
                indicatorColor = typedArray.getColor(0, -1);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_load_indicator, this);

        if (isInEditMode()) {
            return;
        }

        indicator = (LoadIndicator) findViewById(R.id.lil_progress);
        // An unset color of -1 is ignored by setIndicatorColor, so the indicator then keeps its
        // red default.
        indicator.setIndicatorColor(indicatorColor);

        setBackgroundColor(getResources().getColor(R.color.holo_background));
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // indicator is null until onFinishInflate runs outside edit mode, so earlier calls only
        // change this layout.
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }
}
