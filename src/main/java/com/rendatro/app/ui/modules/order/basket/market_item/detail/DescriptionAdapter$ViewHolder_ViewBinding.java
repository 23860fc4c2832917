/*
 * Binds the title and text views of a description row holder to the views with those ids in the
 * row, and clears them again on unbind. ButterKnife's findRequiredViewAsType throws if either view
 * is missing or has another type.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class DescriptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DescriptionAdapter.ViewHolder target;

    public DescriptionAdapter$ViewHolder_ViewBinding(DescriptionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FontTextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", FontTextView.class);
    }

    @Override
    public void unbind() {
        DescriptionAdapter.ViewHolder target = this.target;
        // The first unbind clears the target reference, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text = null;
    }
}
