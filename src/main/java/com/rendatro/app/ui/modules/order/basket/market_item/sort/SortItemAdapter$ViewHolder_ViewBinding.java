/*
 * Binds the label and icon of one sort row to its view holder and nulls them on unbind; unlike the
 * fragment bindings it has no base binding to chain to.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class SortItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortItemAdapter.ViewHolder target;

  public SortItemAdapter$ViewHolder_ViewBinding(SortItemAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", FontTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SortItemAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mIcon = null;
  }
}
