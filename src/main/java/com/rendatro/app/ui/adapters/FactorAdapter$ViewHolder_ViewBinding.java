/*
 * Connects a FactorAdapter.ViewHolder to its row: the constructor assigns the label and value text
 * views found by id, and unbind nulls both fields.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class FactorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FactorAdapter.ViewHolder target;

  public FactorAdapter$ViewHolder_ViewBinding(FactorAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", FontTextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FactorAdapter.ViewHolder target = this.target;
    // unbind may run only once; after the first call target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabel = null;
    target.mValue = null;
  }
}
