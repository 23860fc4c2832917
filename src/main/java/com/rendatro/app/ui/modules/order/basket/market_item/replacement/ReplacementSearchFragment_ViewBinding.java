/*
 * Connects ReplacementSearchFragment's four view fields to views found by id in the inflated
 * layout, after the parent binding has handled the base fragment's own fields. unbind clears them
 * again.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class ReplacementSearchFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReplacementSearchFragment target;

  @UiThread
  public ReplacementSearchFragment_ViewBinding(ReplacementSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch surfaces at bind time rather than as a later null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mOrdinationLayout = Utils.findRequiredViewAsType(source, R.id.layout_ordination, "field 'mOrdinationLayout'", OrdinationLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    ReplacementSearchFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOrdinationLayout = null;
    target.mRecycler = null;
    target.mStateLayout = null;

    // This class's fields are nulled before the parent's, the reverse of the binding order.
    super.unbind();
  }
}
