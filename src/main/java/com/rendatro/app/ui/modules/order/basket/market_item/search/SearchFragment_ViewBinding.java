/*
 * Binds SearchFragment's four view fields to views in the inflated layout, on top of the base
 * fragment bindings, and clears them again on unbind.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SearchFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when a view id is missing or has the wrong type, and its
        // message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mOrdinationLayout = Utils.findRequiredViewAsType(source, R.id.layout_ordination, "field 'mOrdinationLayout'", OrdinationLayout.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mSearchRecycler'", DynamicRecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call. The fields are
        // cleared before the base unbind runs.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mToolbar = null;
        target.mOrdinationLayout = null;
        target.mStateLayout = null;
        target.mSearchRecycler = null;

        super.unbind();
    }
}
