/*
 * Binds the row views of an AvailableDeliveryTimeAdapter.ViewHolder and clears them again: the
 * constructor looks up the day label and the nested recycler in the row view and stores them in
 * the holder, and unbind sets both back to null.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class AvailableDeliveryTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableDeliveryTimeAdapter.ViewHolder target;

  public AvailableDeliveryTimeAdapter$ViewHolder_ViewBinding(AvailableDeliveryTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout change that renames either id shows up as soon as a row is bound.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", FontTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
  }

  @Override
  public void unbind() {
    AvailableDeliveryTimeAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second call ends up here instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
    target.mRecyclerView = null;
  }
}
