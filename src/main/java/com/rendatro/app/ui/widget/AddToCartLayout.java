/*
 * A cart button built by inflating a layout into this LinearLayout, which holds a title and two
 * image buttons. onFinishInflate finds and styles these children, and the other methods switch
 * between three states: an add state, a quantity state with +/- buttons, and a disabled state.
 * updateQuantity picks the state by comparing quantity with maxQuantity and sets the unavailable
 * flag, which forwardClick reads when the title is tapped. setQuantityType has to run before
 * updateQuantity shows an amount, because the stored type goes to the formatter. Methods that
 * touch the children need onFinishInflate to have run outside edit mode first.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.util.TextFormatter;

public class AddToCartLayout extends LinearLayout {

    /**
     * True while the layout shows the add-to-cart text with both buttons hidden, and read by
     * forwardClick to route title taps to the increase button.
     */
    private boolean unavailable;
    private String quantityType;
    private FontTextView titleView;
    private AppCompatImageView increaseButton;
    private AppCompatImageView decreaseButton;

    public AddToCartLayout(Context context) {
        super(context);
    }

    public AddToCartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddToCartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty handlers installed by setUnavailable, so taps on the layout and the title replace any
     * earlier listeners and do nothing.
     */
    private static void onLayoutClick(View view) {

    }

    private static void onTitleClick(View view) {

    }

    /**
     * Title tap handler: only in the add state does it simulate a tap on the hidden increase
     * button, so whatever listener the caller set on that button performs the add; in the quantity
     * state the tap is ignored.
     */
    private void forwardClick(View view) {
        if (unavailable) {
            increaseButton.performClick();
        }
    }

    public AppCompatImageView getIncreaseButton() {
        return increaseButton;
    }

    /**
     * Below maxQuantity, the +/- buttons are hidden and title taps forward to increase. At or
     * above maxQuantity both buttons are shown; exactly at it, decrease gets the trash icon.
     */
    public void updateQuantity(int quantity, int maxQuantity) {
        if (quantity < maxQuantity) {
            unavailable = true;
            increaseButton.setVisibility(GONE);
            decreaseButton.setVisibility(GONE);
            titleView.setText(R.string.btn_add_to_cart);
        } else {
            unavailable = false;
            increaseButton.setVisibility(VISIBLE);
            decreaseButton.setVisibility(VISIBLE);
            // For example, quantity 3 with maxQuantity 3 shows the trash icon, while quantity 4
            // shows the minus icon.
            if (quantity == maxQuantity) {
                decreaseButton.setImageResource(R.drawable.ic_trash_gray);
            } else {
                decreaseButton.setImageResource(R.drawable.ic_remove);
            }
            titleView.setText(TextFormatter.formatWeightAmount(quantity, quantityType));
        }
    }

    public AppCompatImageView getDecreaseButton() {
        return decreaseButton;
    }

    /**
     * Hides both buttons, greys the title and disables the look, then swaps the title and layout
     * click handlers for the empty ones so forwardClick no longer runs.
     */
    public void setUnavailable() {
        increaseButton.setVisibility(GONE);
        decreaseButton.setVisibility(GONE);
        titleView.setText(R.string.btn_unavailable);
        titleView.setTextColor(ViewUtils.getColor(R.color.text_gray_dark));
        titleView.setOnClickListener(AddToCartLayout::onTitleClick);
        setBackgroundResource(R.drawable.bg_btn_disable);
        setOnClickListener(AddToCartLayout::onLayoutClick);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from inflating into this view; in the layout editor the method stops
        // here, so the fields stay null there.
        inflate(getContext(), R.layout.layout_add_to_cart, this);

        if (isInEditMode()) {
            return;
        }

        titleView = (FontTextView) findViewById(R.id.atcl_text);
        increaseButton = (AppCompatImageView) findViewById(R.id.atcl_btn_increase);
        decreaseButton = (AppCompatImageView) findViewById(R.id.atcl_btn_decrease);

        increaseButton.setBackgroundResource(R.drawable.tag_white_right_radius);
        decreaseButton.setBackgroundResource(R.drawable.tag_white_left_radius);

        titleView.setTextColor(ViewUtils.getColor(R.color.text_white));
        titleView.setOnClickListener(this::forwardClick);

        setBackgroundResource(R.drawable.bg_btn_primary);
    }

    public void setQuantityType(String quantityType) {
        this.quantityType = quantityType;
    }
}
