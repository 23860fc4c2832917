/*
 * Binds the fragment's list, state layout and toolbar fields to views found by id in the inflated
 * layout, and clears them again on unbind. Each lookup is required and typed. A missing id or a
 * view of another type therefore fails in the constructor rather than later.
 */
package com.rendatro.app.ui.modules.order.financial_report;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FinancialReportFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FinancialReportFragment target;

  public FinancialReportFragment_ViewBinding(FinancialReportFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    FinancialReportFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;
    target.mToolbar = null;

    super.unbind();
  }
}
