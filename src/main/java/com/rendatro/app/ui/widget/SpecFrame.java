/*
 * Frame whose height is forced from its width and a stored ratio, 5 to 4 unless setAspectRatio
 * changes it.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SpecFrame extends FrameLayout {
    private int widthRatio = 5;
    private int heightRatio = 4;

    public SpecFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(final int width, final int height) {
        widthRatio = width;
        heightRatio = height;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onMeasure(final int widthSpec, final int heightSpec) {
        // Height = width × widthRatio / heightRatio in integer math, applied as EXACTLY: width 400
        // with 5:4 gives 500; heightRatio must be non-zero.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec) * widthRatio / heightRatio, MeasureSpec.EXACTLY));
    }
}
