/*
 * Wires the activity's two drawer views from the inflated layout and clears them again on unbind.
 * A second unbind throws IllegalStateException.
 */
package com.rendatro.app.ui.modules.drawer;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.drawer.NavigationDrawerView;

public class DrawerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DrawerActivity target;

  public DrawerActivity_ViewBinding(DrawerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: a missing nav_drawer_main gives null instead of failing. The required
    // drawer lookup below fails when its id is absent.
    target.mMainDrawer = Utils.findOptionalViewAsType(source, R.id.nav_drawer_main, "field 'mMainDrawer'", NavigationDrawerView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    DrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainDrawer = null;
    target.mDrawer = null;

    super.unbind();
  }
}
