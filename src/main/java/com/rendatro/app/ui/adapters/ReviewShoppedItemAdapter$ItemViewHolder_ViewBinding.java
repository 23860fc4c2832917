/*
 * Binds the title, product image and issue icon of a ReviewShoppedItemAdapter product row into its
 * holder, each found by id and cast to its view type, and releases them in unbind.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class ReviewShoppedItemAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ReviewShoppedItemAdapter.ItemViewHolder target;

  public ReviewShoppedItemAdapter$ItemViewHolder_ViewBinding(
      ReviewShoppedItemAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
    target.mIssue = Utils.findRequiredViewAsType(source, R.id.issue, "field 'mIssue'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    ReviewShoppedItemAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;
    target.mIssue = null;
  }
}
