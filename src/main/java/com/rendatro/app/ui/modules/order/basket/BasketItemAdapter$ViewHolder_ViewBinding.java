/*
 * Connects a BasketItemAdapter row holder to its row view: the constructor finds the basket item
 * layout by id and stores it on the holder, and unbind clears that field and the holder reference.
 */
package com.rendatro.app.ui.modules.order.basket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.adapters.viewholder.BasketItemLayout;

public class BasketItemAdapter$ViewHolder_ViewBinding implements Unbinder {

    private BasketItemAdapter.ViewHolder holder;

    public BasketItemAdapter$ViewHolder_ViewBinding(BasketItemAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.mBasketItemLayout = Utils.findRequiredViewAsType(view, R.id.layout_basket_item, "field 'mBasketItemLayout'", BasketItemLayout.class);
    }

    @Override
    public void unbind() {
        BasketItemAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            // A second unbind ends here, because the first call already set holder to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mBasketItemLayout = null;
        }
    }
}
