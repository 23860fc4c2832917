/*
 * Butter Knife binding that finds the four text views of a gift history row in the inflated row
 * view and stores them in the holder's fields, failing if any required id is missing; unbind later
 * clears them so the holder stops referencing those views.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter.ViewHolder target;

  public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_gift_history_name, "field 'mNameTextView'", TextView.class);
    target.mPointTextView = Utils.findRequiredViewAsType(source, R.id.tv_gift_history_point, "field 'mPointTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_gift_history_date, "field 'mDateTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.tv_gift_history_status, "field 'mStatusTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mPointTextView = null;
    target.mDateTextView = null;
    target.mStatusTextView = null;
  }
}
