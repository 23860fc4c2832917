/*
 * Wires an AdBlockAdapter.ViewHolder to its row: the constructor finds the image view by id and
 * stores it in the holder, and unbind clears that field again.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class AdBlockAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdBlockAdapter.ViewHolder target;

  public AdBlockAdapter$ViewHolder_ViewBinding(AdBlockAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    AdBlockAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, because the first call nulls target and a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
