/*
 * Binds MyItemsFragment's toolbar and tab layout from the inflated view, and nulls them again on
 * unbind before the base class clears its own bindings.
 */
package com.rendatro.app.ui.modules.home.my_items;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class MyItemsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyItemsFragment target;

  public MyItemsFragment_ViewBinding(MyItemsFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the id is missing from the layout or the view is of another type, so the layout
    // must contain both views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override public void unbind() {
    MyItemsFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;

    super.unbind();
  }
}
