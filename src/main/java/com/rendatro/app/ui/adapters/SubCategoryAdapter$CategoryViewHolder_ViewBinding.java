/*
 * Connects a SubCategoryAdapter.CategoryViewHolder to its row views. The constructor looks up the
 * header, nested list and name views by id and stores them in the holder's fields, and unbind sets
 * those fields back to null.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SubCategoryAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    private SubCategoryAdapter.CategoryViewHolder target;

    /**
     * findRequiredViewAsType throws if an id is missing from the layout or the view has another
     * type, so a layout without any of these three views fails at construction.
     */
    public SubCategoryAdapter$CategoryViewHolder_ViewBinding(SubCategoryAdapter.CategoryViewHolder target, View source) {
        this.target = target;
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.scl_header, "field 'mHeader'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.scl_recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
        target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.scl_category_name, "field 'mCategoryName'", FontTextView.class);
    }

    /**
     * Can be called only once: the first call clears the target, and any later call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        SubCategoryAdapter.CategoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mHeader = null;
            target.mRecyclerView = null;
            target.mCategoryName = null;
        }
    }
}
