/*
 * Fills the active-order row holder's four views from the row layout and nulls them on unbind. All
 * four lookups are required, so a row layout missing any of these ids fails at bind time, and
 * unbinding twice throws IllegalStateException.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class ActiveOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveOrderAdapter.ViewHolder target;

  public ActiveOrderAdapter$ViewHolder_ViewBinding(ActiveOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTimeSlot = Utils.findRequiredViewAsType(source, R.id.time_slot, "field 'mTimeSlot'", FontTextView.class);
    target.mStatusItems = Utils.findRequiredViewAsType(source, R.id.status_items, "field 'mStatusItems'", FontTextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", FontTextView.class);
    target.mItemsLayout = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'mItemsLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ActiveOrderAdapter.ViewHolder target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind hits this check
    // instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeSlot = null;
    target.mStatusItems = null;
    target.mSummary = null;
    target.mItemsLayout = null;
  }
}
