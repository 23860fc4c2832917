/*
 * Connects a SubCategoryAdapter.SingleAdViewHolder to the image view found by id in its row.
 * unbind clears that field, and a second unbind throws because the target has already been
 * cleared.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class SubCategoryAdapter$SingleAdViewHolder_ViewBinding implements Unbinder {
    private SubCategoryAdapter.SingleAdViewHolder target;

    public SubCategoryAdapter$SingleAdViewHolder_ViewBinding(SubCategoryAdapter.SingleAdViewHolder target, View source) {
        this.target = target;
        // Fails here if the layout has no view with this id of type AppCompatImageView.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        SubCategoryAdapter.SingleAdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImage = null;
        }
    }
}
