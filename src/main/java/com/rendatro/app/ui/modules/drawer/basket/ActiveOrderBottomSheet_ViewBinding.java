/*
 * Binds the sheet's recycler and toolbar on top of the base bottom-sheet bindings, and releases
 * them in unbind before the base class clears its own. Both lookups are required, and a second
 * unbind throws IllegalStateException.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseBottomSheetFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class ActiveOrderBottomSheet_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private ActiveOrderBottomSheet target;

  public ActiveOrderBottomSheet_ViewBinding(ActiveOrderBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    ActiveOrderBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.toolbar = null;

    super.unbind();
  }
}
