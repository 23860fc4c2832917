/*
 * Finds the toolbar and image views in the inflated layout and stores them in the activity's
 * fields. Each lookup fails if the id is missing or the view has the wrong type. unbind nulls both
 * fields and then lets the base binding clear its own.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class ImageViewerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a repeated unbind fail fast.
    this.target = null;

    target.mToolbar = null;
    target.mImage = null;

    super.unbind();
  }
}
