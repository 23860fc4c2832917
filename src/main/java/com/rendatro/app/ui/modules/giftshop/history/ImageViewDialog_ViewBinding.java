/*
 * Butter Knife binding that finds the required image view in the dialog's layout and stores it on
 * the dialog; unbind clears it once and throws if called again.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class ImageViewDialog_ViewBinding implements Unbinder {
  private ImageViewDialog target;

  public ImageViewDialog_ViewBinding(ImageViewDialog target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ImageViewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
