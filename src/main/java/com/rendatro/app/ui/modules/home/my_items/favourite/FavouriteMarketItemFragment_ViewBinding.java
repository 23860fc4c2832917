/*
 * Binds the favourites fragment's recycler and state layout from the inflated view, failing fast
 * if either view is missing. On unbind it nulls both fields before letting the base class clear
 * its own bindings.
 */
package com.rendatro.app.ui.modules.home.my_items.favourite;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FavouriteMarketItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FavouriteMarketItemFragment target;

  public FavouriteMarketItemFragment_ViewBinding(FavouriteMarketItemFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the id is absent or the view has another type, so the layout must provide both
    // views.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override public void unbind() {
    FavouriteMarketItemFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mStateLayout = null;

    super.unbind();
  }
}
