/*
 * Connects the gift shop activity's toolbar, tab layout and pager fields to views found by id
 * under the given root, and clears them on unbind before the parent binding releases its own
 * fields.
 */
package com.rendatro.app.ui.modules.giftshop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class GiftShopActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GiftShopActivity target;

  public GiftShopActivity_ViewBinding(GiftShopActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GiftShopActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
