/*
 * Looks up the rating dialog's rating bar and three buttons in the inflated view on construction,
 * and fails if any id is missing. Nulls those four fields again on unbind.
 */
package com.rendatro.app.ui.modules.home.store_front;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class MarketRateDialogFragment_ViewBinding implements Unbinder {
    private MarketRateDialogFragment target;

    public MarketRateDialogFragment_ViewBinding(MarketRateDialogFragment target, View source) {
        this.target = target;

        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mOkBtn = Utils.findRequiredViewAsType(source, R.id.ok, "field 'mOkBtn'", FontTextView.class);
        target.mNeverBtn = Utils.findRequiredViewAsType(source, R.id.never, "field 'mNeverBtn'", FontTextView.class);
        target.mOtherTimeBtn = Utils.findRequiredViewAsType(source, R.id.some_other_time, "field 'mOtherTimeBtn'", FontTextView.class);
    }

    @Override
    public void unbind() {
        MarketRateDialogFragment target = this.target;
        // Unbinding twice throws because target is cleared the first time. Unlike the fragment
        // binding, there is no base class to unbind afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRatingBar = null;
        target.mOkBtn = null;
        target.mNeverBtn = null;
        target.mOtherTimeBtn = null;
    }
}
