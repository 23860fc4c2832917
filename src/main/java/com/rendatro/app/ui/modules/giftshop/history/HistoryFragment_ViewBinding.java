/*
 * Butter Knife binding for the history fragment. After the base fragment binding runs, it finds
 * the recycler and state layout by id and stores them, failing if either is missing; unbind clears
 * them and then lets the base binding clean up.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class HistoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mStateLayout = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
