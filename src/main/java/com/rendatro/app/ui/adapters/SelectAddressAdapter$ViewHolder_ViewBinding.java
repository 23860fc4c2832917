/*
 * Attaches the edit button, selection radio, subtitle, title and confirm button of a
 * SelectAddressAdapter row to its holder, each found by its rial_ id and cast to its widget type.
 * Each lookup goes through Utils.findRequiredViewAsType, so a layout without one of these ids
 * fails at construction. unbind nulls all five fields and refuses a second call.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;

public class SelectAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectAddressAdapter.ViewHolder target;

  public SelectAddressAdapter$ViewHolder_ViewBinding(SelectAddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mEditBtn = Utils.findRequiredViewAsType(source, R.id.rial_btn_edit, "field 'mEditBtn'", AppCompatImageView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.rial_select, "field 'mSelect'", AppCompatImageView.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.rial_subtitle, "field 'mSubtitle'", FontTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.rial_title, "field 'mTitle'", FontTextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.rial_btn_confirm, "field 'mConfirmBtn'", RadiusButton.class);
  }

  @Override
  public void unbind() {
    SelectAddressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields turns a repeat unbind into the exception
    // above.
    this.target = null;

    target.mEditBtn = null;
    target.mSelect = null;
    target.mSubtitle = null;
    target.mTitle = null;
    target.mConfirmBtn = null;
  }
}
