/*
 * Binds the fragment's toolbar, toolbar elevation view and image from its layout, and each lookup
 * fails if the id is absent. unbind clears all three fields and then calls the base fragment
 * binding's unbind.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class ViewerFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ViewerFragment target;

  public ViewerFragment_ViewBinding(ViewerFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    // Kept as a plain View, so no type cast is checked for this field.
    target.mToolbarElevation = Utils.findRequiredView(source, R.id.toolbar_elevation, "field 'mToolbarElevation'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarElevation = null;
    target.mImage = null;

    super.unbind();
  }
}
