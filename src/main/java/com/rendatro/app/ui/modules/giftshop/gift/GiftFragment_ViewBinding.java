/*
 * Binds the gift fragment's recycler and state layout fields to views by id under the given root.
 * On unbind it nulls them before the parent binding clears its own fields, and a second unbind
 * throws.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class GiftFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GiftFragment target;

  public GiftFragment_ViewBinding(GiftFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if a view is missing from the fragment layout or has another type.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    GiftFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mStateLayout = null;

    super.unbind();
  }
}
