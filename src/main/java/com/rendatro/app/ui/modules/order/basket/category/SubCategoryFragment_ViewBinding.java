/*
 * Binds SubCategoryFragment's six view fields to views in its layout by id, after
 * BaseFragment_ViewBinding has bound the base fields, and undoes this on unbind. Each lookup uses
 * findRequiredViewAsType, which fails with a message naming the field when the id is missing or
 * the view has another type.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SubCategoryFragment_ViewBinding extends BaseFragment_ViewBinding {

    private SubCategoryFragment target;

    public SubCategoryFragment_ViewBinding(SubCategoryFragment target, View view) {
        super(target, view);
        this.target = target;
        // The ids, field names and types here must match the fragment's @BindView declarations, so
        // a change in one place needs the same change here.
        target.mTagRecyclerView = Utils.findRequiredViewAsType(view, R.id.tbl_recycler_tag, "field 'mTagRecyclerView'",
                DynamicRecyclerView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(view, R.id.state_layout, "field 'mStateLayout'",
                StateLayout.class);
        target.mTagBar = Utils.findRequiredViewAsType(view, R.id.layout_tag_bar, "field 'mTagBar'",
                FrameLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'",
                SimpleToolbar.class);
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'",
                NestedScrollView.class);
        target.mCategoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_sub_category,
                "field 'mCategoryRecyclerView'", DynamicRecyclerView.class);
    }

    @Override
    public void unbind() {
        SubCategoryFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The fragment's own fields are cleared before super.unbind, so the base binding is
            // released last; this mirrors the constructor, which binds the base first.
            this.target = null;
            target.mTagRecyclerView = null;
            target.mStateLayout = null;
            target.mTagBar = null;
            target.mToolbar = null;
            target.mScrollView = null;
            target.mCategoryRecyclerView = null;
            super.unbind();
        }
    }
}
