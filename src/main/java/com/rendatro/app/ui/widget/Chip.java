/*
 * A checkable text chip whose background, end icon and text color follow its checked state. The
 * state comes from XML in the constructors, or from setChecked and toggle, and each change runs
 * updateStyle. onFinishInflate sets the padding and applies the initial style.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

public class Chip extends FontTextView implements Checkable {

    private boolean checked;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public Chip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void updateStyle() {
        int textColor;
        // Checked gives the primary background, a white close icon at the end and white text;
        // unchecked gives the secondary background, no end icon and green text.
        if (checked) {
            setBackgroundResource(R.drawable.bg_btn_primary);
            ViewUtils.setDrawableEnd(this, R.drawable.ic_close_white);

            textColor = R.color.text_white;
        } else {
            setBackgroundResource(R.drawable.bg_btn_secondary);
            // Resource 0 removes the end drawable.
            ViewUtils.setDrawableEnd(this, 0);

            textColor = R.color.text_green;
        }
        setTextColor(ViewUtils.getColor(textColor));
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Chip);

        try {
            checked = array.getBoolean(0, false);
        } finally {
            array.recycle();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setCompoundDrawablePadding(ViewUtils.dpToPx(6.0F));
        int padding = ViewUtils.dpToPx(6.0F);
        // Horizontal padding is three times the vertical padding: with 6dp, the sides get 18dp and
        // the top and bottom 6dp.
        setPadding(padding * 3, padding, padding * 3, padding);

        updateStyle();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        updateStyle();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
