/*
 * Connects a SubCategoryAdapter.MultiAdViewHolder to the nested list found by id in its row.
 * unbind clears that field, and a second unbind throws because the target has already been
 * cleared.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SubCategoryAdapter$MultiAdViewHolder_ViewBinding implements Unbinder {
    private SubCategoryAdapter.MultiAdViewHolder target;

    public SubCategoryAdapter$MultiAdViewHolder_ViewBinding(SubCategoryAdapter.MultiAdViewHolder target, View source) {
        this.target = target;
        // Fails here if the layout has no view with this id of type DynamicRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mal_recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
    }

    @Override
    public void unbind() {
        SubCategoryAdapter.MultiAdViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
        }
    }
}
