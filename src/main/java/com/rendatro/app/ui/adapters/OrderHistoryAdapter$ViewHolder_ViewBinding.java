/*
 * Connects an OrderHistoryAdapter.ViewHolder to the views of one inflated row. The constructor
 * finds each required view under the source view by id and stores it in the matching holder field,
 * and unbind drops all of those references again. The holder's bind reads these fields, so
 * construction has to finish before bind runs, and unbind can be called only once.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.image.CircularImageView;

public class OrderHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderHistoryAdapter.ViewHolder target;

    public OrderHistoryAdapter$ViewHolder_ViewBinding(OrderHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing or the view has a different
        // type; the quoted field name goes into that error message.
        target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", FontTextView.class);
        target.mStatusItems = Utils.findRequiredViewAsType(source, R.id.status_items, "field 'mStatusItems'", FontTextView.class);
        target.mMarketName = Utils.findRequiredViewAsType(source, R.id.market_name, "field 'mMarketName'", FontTextView.class);
        target.mMarketImage = Utils.findRequiredViewAsType(source, R.id.market_image, "field 'mMarketImage'", CircularImageView.class);
        target.mItemsLayout = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'mItemsLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        OrderHistoryAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first call set the target to null just
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSummary = null;
        target.mStatusItems = null;
        target.mMarketName = null;
        target.mMarketImage = null;
        target.mItemsLayout = null;
    }
}
