/*
 * Connects an OrderItemAdapter.ViewHolder to the title, shop status, image, quantity and price
 * views of one row. The constructor looks each one up by id under the source view and stores it in
 * the holder. unbind clears the same fields, so the holder stops referring to the row's views.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class OrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OrderItemAdapter.ViewHolder target;

    public OrderItemAdapter$ViewHolder_ViewBinding(OrderItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if its id is absent or the view has another type; the quoted
        // field name goes into that error.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.oil_title, "field 'mTitle'", FontTextView.class);
        target.mShopStatus = Utils.findRequiredViewAsType(source, R.id.oil_shop_status, "field 'mShopStatus'", FontTextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.oil_image, "field 'mImage'", AppCompatImageView.class);
        target.mQuantityValue = Utils.findRequiredViewAsType(source, R.id.oil_quantity_value, "field 'mQuantityValue'", FontTextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.oil_price, "field 'mPrice'", FontTextView.class);
    }

    @Override
    public void unbind() {
        OrderItemAdapter.ViewHolder target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mShopStatus = null;
        target.mImage = null;
        target.mQuantityValue = null;
        target.mPrice = null;
    }
}
