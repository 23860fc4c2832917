/*
 * Binds the four view fields of CategoryItemFragment from its inflated layout with ButterKnife and
 * clears them again on unbind. The constructor runs after the base binding, and unbind clears this
 * class's fields before it delegates to the base.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class CategoryItemFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CategoryItemFragment target;

  public CategoryItemFragment_ViewBinding(CategoryItemFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has a different type, so
    // layout changes must keep these ids and classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mOrdinationLayout = Utils.findRequiredViewAsType(source, R.id.layout_ordination, "field 'mOrdinationLayout'", OrdinationLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    CategoryItemFragment target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOrdinationLayout = null;
    target.mStateLayout = null;
    target.mToolbar = null;

    super.unbind();
  }
}
