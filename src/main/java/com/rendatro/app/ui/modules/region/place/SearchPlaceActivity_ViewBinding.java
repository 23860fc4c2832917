/*
 * Binds the search activity's recycler, search bar and state layout from the inflated view after
 * the base class binds its own, and clears them again on unbind.
 */
package com.rendatro.app.ui.modules.region.place;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SearchPlaceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchPlaceActivity target;

    public SearchPlaceActivity_ViewBinding(SearchPlaceActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids throws instead of
        // leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", SearchBar.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        SearchPlaceActivity target = this.target;
        // A second unbind throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSearchBar = null;
        target.mStateLayout = null;

        super.unbind();
    }
}
