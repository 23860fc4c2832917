/*
 * Quantity stepper for one MarketItem. bind asks the local data source for the stored step count;
 * the callback sets the quantity, saves and displays it, tracks an add-to-basket event and only
 * then wires the increase and decrease buttons. Each click changes the quantity by one step,
 * clamps it against the item's minimum, saves it through the repository and refreshes the count
 * text and decrease icon. A quantity below the minimum hides the view and tells the
 * VisibilityListener.
 */
package com.rendatro.app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.DataRepository;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.DialogHelper;

public class ShoppingLayout extends FrameLayout implements DataSource.IntCallback {
    private int quantity;
    private ImageView decreaseButton;
    private ImageView increaseButton;

    private MarketItem marketItem;
    private FontTextView countView;

    /**
     * Starts false, so hide() does nothing until show() has run once.
     */
    private boolean visible;
    private VisibilityListener listener;

    public ShoppingLayout(Context context) {
        super(context);
    }

    public ShoppingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example with minimum 3: quantity 3 becomes 2, which clamps to 0, is saved as 0 and hides the
     * view; at 5 it simply becomes 4.
     */
    private void onDecreaseClick(final View v) {
        if (isBelowMinimum()) {
            return;
        }

        --quantity;
        clampQuantity(true);
        persistQuantity();
    }

    /**
     * removeAll chooses the outcome below the minimum: 0 when decreasing, which removes the item,
     * or the minimum itself when increasing or loading.
     */
    private void clampQuantity(final boolean removeAll) {
        if (isBelowMinimum()) {
            if (removeAll) {
                quantity = 0;
            } else {
                quantity = marketItem.getValidMinimumQuantityStepCount();
            }
        }
    }

    /**
     * Example with minimum 3 and quantity 0: the click gives 1, which clamps up to 3, so the first
     * step adds the whole minimum.
     */
    private void onIncreaseClick(final View v) {
        if (quantity >= marketItem.getMaximumQuantityStepCount()) {
            DialogHelper.showToast(getContext(), R.string.toast_maximum_step_count_should_not_pass);
            return;
        }
        ++quantity;
        clampQuantity(false);
        persistQuantity();
    }

    private void updateQuantity() {
        clampQuantity(false);
        persistQuantity();

        final String type;
        type = TextFormatter.getWeightUnitName(marketItem.getQuantityType());
        if (!TextUtils.isEmpty(type)) {
            final TextView view;
            view = findViewById(R.id.text_view_quantity);
            view.setVisibility(VISIBLE);
            view.setText(type);
        }

        // Runs on every onResult, so each bind that loads a stored count also tracks an
        // add-to-basket event.
        AnalyticsTracker.trackAddToBasket(marketItem, quantity);
    }

    private void bindButtonListeners() {
        increaseButton.setOnClickListener(this::onIncreaseClick);
        decreaseButton.setOnClickListener(this::onDecreaseClick);
    }

    private boolean isBelowMinimum() {
        return quantity < marketItem.getValidMinimumQuantityStepCount();
    }

    /**
     * Each change is written to the repository first, then shown in the count view using the
     * item's quantity type formatting.
     */
    private void persistQuantity() {
        DataRepository.getInstance().updateItemQuantity(marketItem, quantity);
        countView.setText(TextFormatter.formatWeightAmount(quantity, marketItem.getQuantityType()));
        updateDecreaseIcon();
    }

    private void updateDecreaseIcon() {
        if (isBelowMinimum()) {
            hide();

            return;
        }

        final int drawableResId;
        // At exactly the minimum the decrease button shows a trash icon because the next decrease
        // drops the quantity to 0.
        drawableResId = quantity <= marketItem.getValidMinimumQuantityStepCount() ? R.drawable.ic_trash_gray : R.drawable.ic_remove;
        decreaseButton.setImageResource(drawableResId);
    }

    private boolean isShowing() {
        return visible;
    }

    public void hide() {
        if (!isShowing()) {
            return;
        }

        setVisibility(GONE);
        visible = false;

        if (null != listener) {
            listener.onHidden();
        }
    }

    @Override
    public void onResult(final int stepCount) {
        marketItem.setQuantityStepCount(stepCount);
        quantity = stepCount;
        updateQuantity();
        bindButtonListeners();
    }

    public void bind(final MarketItem item, final VisibilityListener visibilityListener) {
        listener = visibilityListener;
        marketItem = item;
        LocalDataSourceImpl.getInstance().getItemCount(item.getUid(), stepCount -> {
            // The callback may return after this view was rebound to another item; the reference
            // comparison drops results for the old item.
            if (marketItem == item) {
                onResult(stepCount);
            }
        });
    }

    public void show() {
        if (isShowing()) {
            return;
        }

        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fade_in));
        visible = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        countView = findViewById(R.id.text_view_count);
        increaseButton = findViewById(R.id.shl_bnt_increase);
        decreaseButton = findViewById(R.id.shl_bnt_decrease);
    }

    public interface VisibilityListener {
        void onHidden();
    }
}
