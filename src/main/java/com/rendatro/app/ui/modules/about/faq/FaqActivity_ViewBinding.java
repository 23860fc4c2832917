/*
 * View binder of FaqActivity, in the form ButterKnife generates.
 */
package com.rendatro.app.ui.modules.about.faq;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

/**
 * The constructor fills mToolbar and mRecyclerView from source and fails if either id is missing
 * or has another type. unbind clears them before the base binder clears its own.
 */
public class FaqActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FaqActivity target;

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted field name is what the error reports when a view is missing.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", DynamicRecyclerView.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // The first unbind nulls target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
