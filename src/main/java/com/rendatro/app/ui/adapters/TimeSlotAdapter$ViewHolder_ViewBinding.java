/*
 * Connects a TimeSlotAdapter.ViewHolder to its icon, date, price and rush-time views by looking
 * each one up by id and storing it in the holder's fields. unbind clears all four fields and the
 * target.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class TimeSlotAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TimeSlotAdapter.ViewHolder target;

    public TimeSlotAdapter$ViewHolder_ViewBinding(TimeSlotAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing or has the wrong view type, so the
        // time slot layout must contain all four views.
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", FontTextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", FontTextView.class);
        target.mRushTimeTextView = Utils.findRequiredViewAsType(source, R.id.rush_time, "field 'mRushTimeTextView'", FontTextView.class);
    }

    /**
     * Allowed once: after the first call the target is null, and a repeated call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        TimeSlotAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIcon = null;
            target.mDate = null;
            target.mPrice = null;
            target.mRushTimeTextView = null;
        }
    }
}
