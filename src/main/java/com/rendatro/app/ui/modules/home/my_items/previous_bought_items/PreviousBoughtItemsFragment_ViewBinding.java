/*
 * Binds the fragment's recycler view and state layout from the inflated view on construction, and
 * fails if either id is missing. Clears both fields again on unbind.
 */
package com.rendatro.app.ui.modules.home.my_items.previous_bought_items;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class PreviousBoughtItemsFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PreviousBoughtItemsFragment target;

    public PreviousBoughtItemsFragment_ViewBinding(PreviousBoughtItemsFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    }

    @Override
    public void unbind() {
        PreviousBoughtItemsFragment target = this.target;
        // A second unbind throws because target is nulled the first time. This class clears its
        // own fields before the base class clears its bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStateLayout = null;

        super.unbind();
    }
}
