/*
 * Connects AddressSettingFragment's annotated fields to the views of its inflated layout and wires
 * the add button's click to onAddAddress. unbind reverses all of it.
 */
package com.rendatro.app.ui.modules.settings.address;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class AddressSettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AddressSettingFragment target;

  private View addButtonView;

  public AddressSettingFragment_ViewBinding(final AddressSettingFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing view or one of the wrong type fails here, with the
    // quoted field name in the error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_address, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add, "field 'mAddBtn' and method 'onAddAddress'");
    target.mAddBtn = Utils.castView(view, R.id.add, "field 'mAddBtn'", FloatingActionButton.class);
    // Keeps the raw view so unbind can detach its click listener later.
    addButtonView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAddress();
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    AddressSettingFragment target = this.target;
    // A second unbind is an error, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mAddBtn = null;
    target.mToolbar = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;

    super.unbind();
  }
}
