package com.rendatro.app.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.rendatro.app.ui.util.FontUtils;

/**
 * Similar to Pin EditText, but allows using custom fonts
 */
public class FontPinEditText extends com.alimuzaffar.lib.pin.a_2 {
    public FontPinEditText(Context context) {
        super(context);
        applyTypeface();
    }

    public FontPinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public FontPinEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public FontPinEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyTypeface();
    }

    /**
     * The same regular font goes to all three paint fields.
     */
    private void applyTypeface() {
        l.setTypeface(FontUtils.getRegularFont());
        n.setTypeface(FontUtils.getRegularFont());
        m.setTypeface(FontUtils.getRegularFont());
    }

    /**
     * This method measures the view bounds and requests a specific size and
     * position for each character within the EditText's text value.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The colors are read again on every size change, so color changes take effect after the
        // next resize.
        y = getTextColors();

        if (y != null) {
            m.setColor(y.getDefaultColor());
            l.setColor(y.getDefaultColor());
            n.setColor(getCurrentHintTextColor());
        }

        int availableWidth = getWidth() - ViewCompat.getPaddingEnd(this)
                - ViewCompat.getPaddingStart(this);

        // Characters + spaces between
        // characters
        if (e_3 < 0) {
            // With 280 available and g of 4, the width splits into 7 equal parts, so f is 280 / 7
            // = 40.
            f = availableWidth / (g * 2 - 1);

        } else {
            // With a fixed gap e_3 of 8, (280 - 8 * 3) / 4 gives 64 per slot.
            f = (availableWidth - (e_3 * (g - 1))) / g;
        }

        j = new RectF[(int) g];
        k = new float[(int) g];

        int bottom = getHeight() - getPaddingBottom();
        int startX = ViewCompat.getPaddingStart(this);

        for (int i = 0; i < g; i++) {
            // this array define the area each character is
            // drawn within
            j[i] = new RectF(startX, bottom, startX + f, bottom);

            // adjust array dimensions in case of background
            if (o != null) {
                if (q) {
                    j[i].top = getPaddingTop();
                    j[i].right = startX + j[i].height();
                } else {
                    j[i].top -= p.height()
                            + this.h * 2;
                }
            }
            // The cast drops fractions at every step. The example advances by 80 or by 72 per
            // slot.
            startX = (int) (e_3 < 0 ? startX + (f * 2) : startX + (f + e_3));

            // measures the position underline characters

            k[i] = j[i].bottom - this.h;
        }
    }
}
