/*
 * Looks up the five views of one missed-item row in the given root view and stores them in the row
 * holder's fields, then clears those fields again on unbind. Each lookup fails with an exception
 * if the id is missing from the layout or the view found is not of the requested type.
 */
package com.rendatro.app.ui.modules.order.checkout;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class MissedItemAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private MissedItemAdapter.ViewHolder target;

    public MissedItemAdapter$ViewHolder_ViewBinding(MissedItemAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", FontTextView.class);
        target.mProvidedPrice = Utils.findRequiredViewAsType(source, R.id.provided_price, "field 'mProvidedPrice'", FontTextView.class);
        target.mOffPercent = Utils.findRequiredViewAsType(source, R.id.off_percent, "field 'mOffPercent'", FontTextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", FontTextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        MissedItemAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's view fields drops its references to the row's views.
        target.mOriginalPrice = null;
        target.mProvidedPrice = null;
        target.mOffPercent = null;
        target.mDescription = null;
        target.mImage = null;
    }
}
