/*
 * Looks up the five views of a financial report row holder in the row view when constructed: icon,
 * date, title, amount and description. On unbind it sets every one of them back to null. The
 * constructor fills the fields before the holder is bound. unbind works only once, because it
 * clears the stored target, and a second call throws.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class FinancialReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinancialReportAdapter.ViewHolder target;

  public FinancialReportAdapter$ViewHolder_ViewBinding(FinancialReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so all five
    // ids must be in the report row layout.
    target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.image_title, "field 'mTitleImage'", AppCompatImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", FontTextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mBalanceDifference = Utils.findRequiredViewAsType(source, R.id.balance_difference, "field 'mBalanceDifference'", FontTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FinancialReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleImage = null;
    target.mDate = null;
    target.mTitle = null;
    target.mBalanceDifference = null;
    target.mDescription = null;
  }
}
