/*
 * Binds the category fragment's recycler view and toolbar by id on top of the base fragment
 * binding, and clears them again on unbind. Unbind may run only once.
 */
package com.rendatro.app.ui.modules.home.category;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

/**
 * Auto generated ButterKnife View Binder class
 */
public class CategoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View view) {
    // The base binding runs first, so fields bound by the superclass are in place before these
    // two.
    super(target, view);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;

    // These fields are cleared before delegating to the base unbind; a repeated unbind throws at
    // the null check and never reaches this call.
    super.unbind();
  }
}
