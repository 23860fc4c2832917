/*
 * Looks up the option label and its selection icon in an option row holder when constructed, and
 * sets both fields back to null on unbind. A second unbind throws because the target is cleared
 * the first time.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class FilterOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterOptionAdapter.ViewHolder target;

  public FilterOptionAdapter$ViewHolder_ViewBinding(FilterOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the option row layout with these view types, or construction throws.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FontTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FilterOptionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
