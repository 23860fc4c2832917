/*
 * Connects OrderHistoryFragment's recycler, state layout and toolbar fields to views inside the
 * inflated source view, failing with a message that names the field when an id is missing or has
 * the wrong type, and clears them again on unbind.
 */
package com.rendatro.app.ui.modules.order.history;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class OrderHistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
    private OrderHistoryFragment target;

    public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    }

    @Override
    public void unbind() {
        OrderHistoryFragment target = this.target;
        // A binding can be released only once; a second unbind throws instead of clearing a target
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mStateLayout = null;
        target.mToolbar = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
