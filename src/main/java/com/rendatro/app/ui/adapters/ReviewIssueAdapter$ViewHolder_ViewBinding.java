/*
 * Fills the icon, title and badge fields of a ReviewIssueAdapter.ViewHolder from its row view and
 * clears them again in unbind. The constructor must run before the holder's bind touches those
 * fields, and unbind may run only once per binding.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class ReviewIssueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReviewIssueAdapter.ViewHolder target;

  public ReviewIssueAdapter$ViewHolder_ViewBinding(ReviewIssueAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge, "field 'mBadge'", FontTextView.class);
  }

  @Override
  public void unbind() {
    ReviewIssueAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mBadge = null;
  }
}
