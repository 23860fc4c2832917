/*
 * Extends the base binding. The superclass binds the load indicator, then this class binds the
 * recycler view and state layout, and unbind clears these two before the superclass clears its
 * own.
 */
package com.rendatro.app.ui.base;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class ListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * This class keeps its own copy of the target, because the superclass field is private.
   */
  private ListFragment target;

  public ListFragment_ViewBinding(ListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookup: ButterKnife throws when the layout has no recycler_view. The state layout
    // below may be missing and is then null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findOptionalViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // A second unbind throws here, before the superclass check is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStateLayout = null;

    super.unbind();
  }
}
