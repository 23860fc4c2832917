/*
 * Binds a DeliveryTimeAdapter.ViewHolder to its row: the constructor finds the card, date and day
 * views by id and stores them in the holder, and unbind clears those three fields to null.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class DeliveryTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryTimeAdapter.ViewHolder target;

  public DeliveryTimeAdapter$ViewHolder_ViewBinding(DeliveryTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another class.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", FontTextView.class);
    target.mDay = Utils.findRequiredViewAsType(source, R.id.day, "field 'mDay'", FontTextView.class);
  }

  @Override
  public void unbind() {
    DeliveryTimeAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mDate = null;
    target.mDay = null;
  }
}
