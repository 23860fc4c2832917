/*
 * A grid view that, with wrap_content height, grows to show every row instead of scrolling, and
 * that always lays out right to left, whatever direction it is given.
 */
package com.rendatro.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class FixedHeightListView extends GridView {

    public FixedHeightListView(Context context) {
        super(context);
    }

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // with wrap_content height, measure all rows so the grid is shown at full height
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newHeightMeasureSpec = heightMeasureSpec;

        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The top two bits of a measure spec hold the mode, so Integer.MAX_VALUE shifted right
            // by two is the largest size a spec can carry; AT_MOST with that size lets the grid
            // report its full content height.
            newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Passes LAYOUT_DIRECTION_RTL whatever the argument is; the lint suppression covers
        // passing that constant.
        super.onRtlPropertiesChanged(LAYOUT_DIRECTION_RTL);
    }
}
