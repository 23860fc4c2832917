/*
 * Basket row variant of MarketItemLayout that shows the chosen quantity and price totals instead
 * of unit prices, and offers a delete button. bindItem sets quantityFactor from the item's
 * quantity type before delegating to the parent, then recomputes the prices. Each new count that
 * arrives through onResult updates the quantity label and recomputes the totals again. Removal is
 * handed to the callback given to setRemoveItemCallback.
 */
package com.rendatro.app.ui.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.modules.order.basket.BasketItemAdapter;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.util.TextFormatter;

public class BasketItemLayout extends MarketItemLayout {

    private BasketItemAdapter.ItemRemoveCallback removeCallback;

    private FontTextView quantityView;

    /**
     * Multiplier for the quantity value, derived from the item's quantity type.
     */
    private double quantityFactor;

    public BasketItemLayout(Context context) {
        super(context);
    }

    public BasketItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Bound to the delete button; passes the bound item to removeCallback.
     */
    private void onShoppingClick(View view) {
        if (removeCallback != null) {
            removeCallback.onRemoveItem(item);
        }
    }

    private void onQuantityClick(View view) {
        showShoppingLayout();
    }

    private void refreshAvailability() {
        // Totals are factor × step count × unit price, truncated to int; e.g. factor 0.5, 4 steps
        // and price 12000 give 24000.
        int originalPrice = (int) (quantityFactor * item.getQuantityStepCount() * item.getOriginalPrice());
        int providedPrice = (int) (quantityFactor * item.getQuantityStepCount() * item.getProvidedPrice());

        updatePrices(originalPrice, providedPrice);
    }

    @Override
    protected CharSequence formatPrice(int price, boolean hasTomans) {
        // Basket totals are shown as plain thousands-separated numbers; hasTomans is ignored here.
        return TextFormatter.formatThousands(price);
    }

    @Override
    public void onResult(int result) {
        // The parent stores the new step count in the item first, so refreshAvailability below
        // reads the updated value.
        super.onResult(result);
        quantityView.setText(TextFormatter.formatWeightAmount(
                result, item.getQuantityType()));
        refreshAvailability();
    }

    @Override
    public void bindItem(MarketItem item) {
        // Set before super.bindItem, because the parent registers this view for the item's count
        // and any later onResult computes totals with this factor.
        quantityFactor = TextFormatter.parseWeightValue(item.getQuantityType());
        super.bindItem(item);
        // The parent shows unit prices for basket rows; this replaces them with totals for the
        // current step count.
        refreshAvailability();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the child views below are not looked up.
        if (isInEditMode()) {
            return;
        }

        quantityView = findViewById(R.id.quantity_step_count);
        // Tapping the quantity opens the shopping layout to change it.
        quantityView.setOnClickListener(v -> onQuantityClick(v));

        LinearLayout removeButton = findViewById(R.id.btn_delete);
        // Without a callback set through setRemoveItemCallback, the tap does nothing.
        removeButton.setOnClickListener(v -> onShoppingClick(v));
    }

    public void setRemoveItemCallback(BasketItemAdapter.ItemRemoveCallback removeCallback) {
        this.removeCallback = removeCallback;
    }
}
