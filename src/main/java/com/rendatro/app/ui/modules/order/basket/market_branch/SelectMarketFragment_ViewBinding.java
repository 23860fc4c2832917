/*
 * Binds the fragment's three views and its two click targets from the inflated layout, and
 * detaches them again in unbind. Both the back button and the region header call the same
 * onBackPressed, which branches on the view id. The findRequired calls throw when an id is
 * missing, and their description strings name the field or method in the message.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SelectMarketFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SelectMarketFragment target;

  private View btnBackView;

  private View layoutRegionView;

  public SelectMarketFragment_ViewBinding(final SelectMarketFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.rl_region, "field 'mRegion'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    // DebouncingOnClickListener ignores clicks that come right after an earlier one, so a quick
    // double tap on the header opens the region screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_region, "method 'onBackPressed'");
    layoutRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMarketFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of working on views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mRegion = null;

    // Listeners are removed so the bound views stop calling into the fragment after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    layoutRegionView.setOnClickListener(null);
    layoutRegionView = null;

    super.unbind();
  }
}
