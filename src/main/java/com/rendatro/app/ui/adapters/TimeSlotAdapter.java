/*
 * Lists delivery time slots with a date range, a price, an optional rush-time label and a radio
 * icon. A click on a row goes through the listener set in the constructor to the
 * TimeSlotSelectionListener supplied from outside. While binding, the adapter asks that same
 * listener whether each slot is selected, so the radio icon shows the selection as it stood at the
 * last bind. All view types use one layout and one holder.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.ViewUtils;

public class TimeSlotAdapter extends BaseListAdapter {

    private TimeSlotSelectionListener selectionListener;

    public TimeSlotAdapter() {
        // The base class click listener is untyped, so the item is cast to TimeSlot here, and the
        // position is ignored.
        setListener((i, o) -> onTimeSlotClick(i, (TimeSlot) o));
    }

    private void onTimeSlotClick(int i, TimeSlot timeSlot) {
        if (selectionListener != null) {
            selectionListener.onTimeSlotSelected(timeSlot);
        }
    }

    protected ViewHolder createTimeSlotViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent,
                R.layout.row_item_time_slot_layout), this);
    }

    public void setSelectionListener(TimeSlotSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Items must be TimeSlot objects, because both the holder and the item are cast without
     * checks.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).bind(((TimeSlot) getItem(position)));
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return this.createTimeSlotViewHolder(parent, viewType);
    }

    /**
     * Handles the user's choice and is asked during every bind whether a slot should show as
     * selected.
     */
    public interface TimeSlotSelectionListener {

        void onTimeSlotSelected(TimeSlot timeSlot);

        boolean isTimeSlotSelected(TimeSlot timeSlot);
    }

    public class ViewHolder extends BaseViewHolder<TimeSlot> {
        @BindView(R.id.date)
        FontTextView mDate;
        @BindView(R.id.icon)
        AppCompatImageView mIcon;
        @BindView(R.id.price)
        FontTextView mPrice;
        @BindView(R.id.rush_time)
        FontTextView mRushTimeTextView;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(TimeSlot timeSlot) {
            // The start and end values fill the two placeholders of R.string.start_til_end.
            String text = StringUtils.getString(R.string.start_til_end,
                    timeSlot.getStart(), timeSlot.getEnd());
            this.mDate.setText(text);
            this.mPrice.setText(timeSlot.getPriceText());
            int typeFaceColor;
            // Unavailable slots get light gray text and a hidden icon that still takes up space.
            // Available slots get black text and a visible icon.
            if (timeSlot.isAvailable()) {
                typeFaceColor = ViewUtils.getColor(R.color.text_black);
                this.mIcon.setVisibility(View.VISIBLE);
            } else {
                typeFaceColor = ViewUtils.getColor(R.color.text_gray_light);
                this.mIcon.setVisibility(View.INVISIBLE);
            }
            if (timeSlot.isRushTime()) {
                mRushTimeTextView.setVisibility(View.VISIBLE);
            } else {
                mRushTimeTextView.setVisibility(View.GONE);
            }

            this.mPrice.setTextColor(typeFaceColor);
            this.mDate.setTextColor(typeFaceColor);
            // This check comes after the availability branch, so with no listener the icon is
            // always GONE, even for available slots.
            if (selectionListener == null) {
                this.mIcon.setVisibility(View.GONE);
            } else {
                // With a listener set, the icon shows the active radio drawable for the selected
                // slot and the idle drawable for the others, while the availability branch above
                // still decides whether it is visible.
                if (selectionListener.isTimeSlotSelected(timeSlot)) {
                    this.mIcon.setImageResource(R.drawable.ic_radio_active);
                } else {
                    this.mIcon.setImageResource(R.drawable.ic_radio_idle);
                }

            }
        }
    }
}
