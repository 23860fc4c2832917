/*
 * A text view measured with the width spec for both dimensions, then given a minimum height equal
 * to its measured width, so it is at least as tall as it is wide.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CountTextView extends FontTextView {

    public CountTextView(Context context) {
        super(context);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        this.setMinHeight(getMeasuredWidth());
    }
}
