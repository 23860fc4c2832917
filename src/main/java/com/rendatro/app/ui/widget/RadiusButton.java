/*
 * Rounded button made of a container with an inner text view, a load indicator and an optional
 * price label from layout_radius_button. Enabled state is kept in enabledState, which drives both
 * the colors set by updateStyle and the click gate in performClick. Clicks on the inner text are
 * forwarded to the container's performClick, so listeners set on the RadiusButton itself receive
 * them.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.ViewUtils;

public class RadiusButton extends RelativeLayout {
    private LoadIndicator loadIndicator;
    private FontTextView priceView;
    private FontTextView textView;

    private String buttonText;
    private boolean enabledState;

    public RadiusButton(Context context) {
        this(context, null);
    }

    public RadiusButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadIndicator = null;
        priceView = null;
        textView = null;

        readAttributes(context, attrs);
    }

    /**
     * Reads textView, so calling setEnabled before onFinishInflate has looked it up throws.
     */
    private void updateStyle() {
        int bg;
        if (enabledState) {
            textView.setTextColor(ViewUtils.getColor(R.color.text_white));
            bg = R.drawable.bg_btn_primary;
        } else {
            textView.setTextColor(ViewUtils.getColor(R.color.text_gray_dark));
            bg = R.drawable.bg_btn_disable;
        }

        setBackgroundResource(bg);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusButton);
            try {
                // enabled defaults to true when the attribute is absent. Without any attrs,
                // enabledState keeps its field default of false.
                enabledState = typedArray.getBoolean(0, true);
                buttonText = typedArray.getString(1);
            } finally {
                typedArray.recycle();
            }
        }
    }

    private void onInnerClick(View view) {
        performClick();
    }

    /**
     * Loading disables the button and swaps the price for the indicator. Ending loading always
     * re-enables it, whatever the state was before. priceView stays null until setPrice is first
     * called, hence the checks.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            setEnabled(false);
            loadIndicator.setVisibility(VISIBLE);

            if (priceView != null) {
                priceView.setVisibility(GONE);
            }
        } else {
            setEnabled(true);
            loadIndicator.setVisibility(GONE);

            if (priceView != null) {
                priceView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return enabledState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.layout_radius_button, this);

        if (isInEditMode()) {
            return;
        }

        loadIndicator = (LoadIndicator) findViewById(R.id.rbl_indicator_load);
        textView = (FontTextView) findViewById(R.id.rbl_txt_btn);

        textView.setOnClickListener(this::onInnerClick);

        if (!StringUtils.isBlank(buttonText)) {
            textView.setText(buttonText);
        }

        // Applies the XML enabled state through setEnabled so the view flag, background and text
        // color agree from the start.
        setEnabled(enabledState);
    }

    @Override
    public boolean performClick() {
        if (!enabledState) {
            return false;
        }

        return super.performClick();
    }

    public void setButtonText(String text) {
        buttonText = text;
        textView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabledState = enabled;
        updateStyle();
    }

    public void setPrice(String amount) {
        // Looked up on the first call only, which is what lets setLoading skip the price until one
        // exists.
        if (priceView == null) {
            priceView = (FontTextView) findViewById(R.id.rbl_txt_price);
        }

        priceView.setVisibility(VISIBLE);
        priceView.setText(amount);
    }
}
