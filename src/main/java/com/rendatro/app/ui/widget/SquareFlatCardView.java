/*
 * Card that measures square by passing its width constraint as the height constraint too.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * View implementation for creating a {@link FlatCardView} that has square dimensions.
 *
 */
public class SquareFlatCardView extends FlatCardView {
    public SquareFlatCardView(final Context context) {
        super(context);
    }

    public SquareFlatCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFlatCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height spec is ignored: a width spec of EXACTLY 300 px reaches the superclass as
        // EXACTLY 300 px for both dimensions, and an AT_MOST width limit bounds the height the
        // same way.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
