/*
 * Finds the address fragment's recycler, load indicator and create button in the given root view
 * and stores them in its fields, on top of the bindings set up by the base fragment's binding.
 * unbind clears these fields and then the base class's.
 */
package com.rendatro.app.ui.modules.order.checkout.address;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SelectAddressFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SelectAddressFragment target;

    public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View source) {
        // The base class binds its own fields first, before this class adds the fragment's own
        // views.
        super(target, source);
        this.target = target;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.saf_recycler, "field 'mRecycler'", DynamicRecyclerView.class);
        target.mLoadIndicator = Utils.findRequiredViewAsType(source, R.id.saf_loading_indicator, "field 'mLoadIndicator'", LoadIndicator.class);
        target.mCreateAddressBtn = Utils.findRequiredViewAsType(source, R.id.saf_btn_create_address, "field 'mCreateAddressBtn'", FontTextView.class);
    }

    @Override
    public void unbind() {
        SelectAddressFragment target = this.target;
        // A second unbind call fails here, before any field or the base bindings are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecycler = null;
        target.mLoadIndicator = null;
        target.mCreateAddressBtn = null;
        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
