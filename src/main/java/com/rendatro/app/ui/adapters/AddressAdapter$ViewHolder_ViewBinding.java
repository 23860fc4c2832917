/*
 * Connects an AddressAdapter.ViewHolder to its row: the constructor assigns the delete and edit
 * buttons and the subtitle and title text views, found by id, to the holder, and unbind sets all
 * four fields back to null.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressAdapter.ViewHolder target;

  public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another class, so the row
    // layout must contain all four ids with matching types.
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.rial_btn_delete, "field 'mDeleteBtn'", AppCompatImageView.class);
    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.rial_btn_edit, "field 'mEditBtn'", AppCompatImageView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.rial_subtitle, "field 'mSubtitle'", FontTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rial_title, "field 'mTitle'", FontTextView.class);
  }

  @Override
  public void unbind() {
    AddressAdapter.ViewHolder target = this.target;
    // A repeated unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteBtn = null;
    target.mEditBtn = null;
    target.mSubtitle = null;
    target.mTitle = null;
  }
}
