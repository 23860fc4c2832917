/*
 * A frame whose height is forced to four fifths of the width it is offered: 500 px wide gives
 * exactly 400 px tall, and integer division rounds down, so 1001 gives 800. It reports no
 * overlapping rendering.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FiveFourFrame extends FrameLayout {

    public FiveFourFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = width * 4 / 5;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
