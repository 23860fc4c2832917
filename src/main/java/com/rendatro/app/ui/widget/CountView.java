/*
 * A frame that shows a count badge using an inflated CountTextView. setCount chooses between a
 * green add icon for zero and a green circle holding the formatted amount, and it needs
 * onFinishInflate to have found the text view first.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.util.TextFormatter;

public class CountView extends FrameLayout {

    private CountTextView countText;

    public CountView(Context context) {
        super(context);
    }

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count, String quantityType) {
        // Zero shows a 26dp add icon tinted green with empty text.
        if (count == 0) {
            countText.getLayoutParams().width = ViewUtils.dpToPx(26.0F);
            countText.getLayoutParams().height = ViewUtils.dpToPx(26.0F);
            countText.setBackgroundResource(R.drawable.ic_circular_add);
            ViewUtils.tintDrawable(countText.getBackground(), ViewUtils.getColor(R.color.green));
            countText.setText(R.string.empty);
        } else {
            // Any quantity type containing "discrete" keeps the fixed 26dp square, while other
            // types wrap the formatted text; with a nonzero count a null type throws here.
            if (quantityType.contains("discrete")) {
                countText.getLayoutParams().width = ViewUtils.dpToPx(26.0F);
                countText.getLayoutParams().height = ViewUtils.dpToPx(26.0F);
            } else {
                countText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                countText.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            countText.setBackgroundResource(R.drawable.circle_green);
            // Removes any color filter from the circle background so it shows its own color.
            countText.getBackground().setColorFilter(null);
            countText.setText(TextFormatter.formatWeightWithUnit(count, quantityType));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflate(getContext(), R.layout.layout_count_view, this);

        if (isInEditMode()) {
            return;
        }

        countText = (CountTextView) findViewById(R.id.cvl_text);
    }
}
