/*
 * Looks up the title and icon views of a ReviewShoppedItemAdapter header row and stores them in
 * the holder. Utils.findRequiredViewAsType throws when an id is absent from the layout. unbind
 * nulls both fields and throws if it is called a second time.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class ReviewShoppedItemAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ReviewShoppedItemAdapter.HeaderViewHolder target;

  public ReviewShoppedItemAdapter$HeaderViewHolder_ViewBinding(
      ReviewShoppedItemAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReviewShoppedItemAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIcon = null;
  }
}
