/*
 * Turns a card view into a flat white card on request. applyFlatStyle drops compat padding and
 * sets a white background. When the view already has margin layout params, it also turns each
 * side's content padding minus view padding into an outer margin.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

public class FlatCardView extends CardView {
    public FlatCardView(Context context) {
        super(context);
    }

    public FlatCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlatCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void applyFlatStyle() {
        setUseCompatPadding(false);
        setCardBackgroundColor(ViewUtils.getColor(R.color.white));
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams
                    = (ViewGroup.MarginLayoutParams) getLayoutParams();

            // For example, a content padding left of 16 and a padding left of 4 give a left margin
            // of 12. With no margin layout params attached yet, the margins are left alone.
            layoutParams.leftMargin = getContentPaddingLeft() - getPaddingLeft();
            layoutParams.rightMargin = getContentPaddingRight() - getPaddingRight();
            layoutParams.topMargin = getContentPaddingTop() - getPaddingTop();
            layoutParams.bottomMargin = getContentPaddingBottom() - getPaddingBottom();
        }
    }
}
