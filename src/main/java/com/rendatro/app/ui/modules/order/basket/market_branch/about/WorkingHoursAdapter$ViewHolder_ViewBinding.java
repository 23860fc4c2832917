/*
 * Binds a row holder's weekday and time fields to views in the row layout and clears them in
 * unbind.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class WorkingHoursAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WorkingHoursAdapter.ViewHolder holder;

    public WorkingHoursAdapter$ViewHolder_ViewBinding(WorkingHoursAdapter.ViewHolder source, View target) {
        this.holder = source;

        source.mWeekday = Utils.findRequiredViewAsType(target, R.id.weekday, "field 'mWeekday'", FontTextView.class);
        source.mTime = Utils.findRequiredViewAsType(target, R.id.time, "field 'mTime'", FontTextView.class);
    }

    @Override
    public void unbind() {
        WorkingHoursAdapter.ViewHolder source = this.holder;
        // A second unbind throws, because holder is set to null on the first call; unlike the
        // screen bindings, there is no base binding to release.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;

        source.mWeekday = null;
        source.mTime = null;
    }
}
