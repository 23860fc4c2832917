/*
 * Binds the content layout, recycler and state layout of NextDeliveryTimeFragment on top of the
 * bindings made by BaseFragment_ViewBinding. The constructor calls super first and then looks up
 * its own three views. unbind clears those three fields and then calls super.unbind, so the base
 * bindings are released last.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class NextDeliveryTimeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NextDeliveryTimeFragment target;

  public NextDeliveryTimeFragment_ViewBinding(NextDeliveryTimeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails on a missing id or wrong view type, so the fragment never runs with a null
    // view field after binding.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    NextDeliveryTimeFragment target = this.target;
    // A second unbind throws here, before super.unbind, so the base bindings are never released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mRecycler = null;
    target.mStateLayout = null;

    super.unbind();
  }
}
