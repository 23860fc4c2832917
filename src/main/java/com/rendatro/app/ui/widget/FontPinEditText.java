package com.rendatro.app.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;

import com.rendatro.app.ui.util.FontUtils;

/**
 * Similar to Pin EditText, but allows using custom fonts
 */
public class FontPinEditText extends com.alimuzaffar.lib.pin.PinEntryEditText {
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

    /**
     * The same regular font goes to all three paint fields.
     */
    private void applyTypeface() {
        mCharPaint.setTypeface(FontUtils.getRegularFont());
        mSingleCharPaint.setTypeface(FontUtils.getRegularFont());
        mLastCharPaint.setTypeface(FontUtils.getRegularFont());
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
        mOriginalTextColors = getTextColors();

        if (mOriginalTextColors != null) {
            mLastCharPaint.setColor(mOriginalTextColors.getDefaultColor());
            mCharPaint.setColor(mOriginalTextColors.getDefaultColor());
            mSingleCharPaint.setColor(getCurrentHintTextColor());
        }

        int availableWidth = getWidth() - ViewCompat.getPaddingEnd(this)
                - ViewCompat.getPaddingStart(this);

        // Characters + spaces between
        // characters
        if (mSpace < 0) {
            // With 280 available and mNumChars of 4, the width splits into 7 equal parts, so
            // mCharSize is 280 / 7 = 40.
            mCharSize = availableWidth / (mNumChars * 2 - 1);

        } else {
            // With a fixed gap mSpace of 8, (280 - 8 * 3) / 4 gives 64 per slot.
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        mLineCoords = new RectF[(int) mNumChars];
        mCharBottom = new float[(int) mNumChars];

        int bottom = getHeight() - getPaddingBottom();
        int startX = ViewCompat.getPaddingStart(this);

        for (int i = 0; i < mNumChars; i++) {
            // this array define the area each character is
            // drawn within
            mLineCoords[i] = new RectF(startX, bottom, startX + mCharSize, bottom);

            // adjust array dimensions in case of background
            if (mPinBackground != null) {
                if (mIsDigitSquare) {
                    mLineCoords[i].top = getPaddingTop();
                    mLineCoords[i].right = startX + mLineCoords[i].height();
                } else {
                    mLineCoords[i].top -= mTextHeight.height()
                            + this.mTextBottomPadding * 2;
                }
            }
            // The cast drops fractions at every step. The example advances by 80 or by 72 per
            // slot.
            startX = (int) (mSpace < 0 ? startX + (mCharSize * 2) : startX + (mCharSize + mSpace));

            // measures the position underline characters

            mCharBottom[i] = mLineCoords[i].bottom - this.mTextBottomPadding;
        }
    }
}
