package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.rendatro.app.R;

/**
 * {@link AppCompatImageView} implementation that allows scaled height and width as per ratios.
 * Ratios can be assigned using {@link #widthRatio} and {@link #heightRatio} attributes.
 * Calculation priority depends on the {@link #ratioMode}.
 */
public class SpecImageView extends AppCompatImageView {
    private int widthRatio;
    private int heightRatio;
    private int ratioMode = -1;

    public SpecImageView(Context context) {
        super(context);
    }

    public SpecImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SpecImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Reads height and width ratio values from the view's XML tag
     *
     * @param context the context
     * @param attrs   the atributeSet
     */
    public void readAttributes(final Context context, final AttributeSet attrs) {
        if (null != attrs) {

            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpecImageView);
            try {

                // The indices must follow the attribute order declared in the SpecImageView
                // styleable. The defaults are mode -1 and a 1:1 ratio.
                ratioMode = typedArray.getInt(1, -1);
                heightRatio = typedArray.getInt(2, 1);
                widthRatio = typedArray.getInt(0, 1);

            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int finalWidth = widthMeasureSpec;
        int finalHeight = heightMeasureSpec;

        // Mode 1 derives the width from the height, mode 2 the height from the width
        if (1 == ratioMode) {
            // Mode 1 scales the height's size by heightRatio / widthRatio.
            finalWidth = MeasureSpec.makeMeasureSpec((int) ((double) MeasureSpec.getSize(heightMeasureSpec) * ((double) heightRatio / (double) widthRatio)), MeasureSpec.EXACTLY);
        }
        if (2 == ratioMode) {
            // Mode 2 scales the width's size by widthRatio / heightRatio.
            finalHeight = MeasureSpec.makeMeasureSpec((int) ((double) MeasureSpec.getSize(widthMeasureSpec) * ((double) widthRatio / (double) heightRatio)), MeasureSpec.EXACTLY);
        }

        // Any other mode, including the default -1, passes both specs through unchanged.
        super.onMeasure(finalWidth, finalHeight);
    }
}
