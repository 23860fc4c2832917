/*
 * Binds the suggestion fragment's recycler and state layout from the inflated view after the base
 * class binds its own fields, and clears them again on unbind.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SuggestionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SuggestionFragment target;

  public SuggestionFragment_ViewBinding(SuggestionFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if either id is absent or has another type, so the layout must
    // contain both.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    SuggestionFragment target = this.target;
    // A second unbind fails fast; target is nulled first so that this check holds on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mStateLayout = null;

    super.unbind();
  }
}
