/*
 * Lists delivery days, each row showing a day label above its own nested list of time slots. The
 * base adapter holds the DeliveryTime list and calls createItemViewHolder and bindViewHolder. Each
 * ViewHolder builds a single TimeSlotAdapter once, when it is created, and every bind reuses it. A
 * recycled row therefore only swaps its slot items and never builds a new inner adapter.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.ui.adapters.TimeSlotAdapter;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.ui.widget.recyclerview.layout_manager.NestedLinearManager;

import java.util.List;

public class AvailableDeliveryTimeAdapter extends BaseListAdapter<DeliveryTime, AvailableDeliveryTimeAdapter.ViewHolder> {
    AvailableDeliveryTimeAdapter(List<DeliveryTime> deliveryTimes) {
        super(deliveryTimes);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The holder is given this adapter as well as the inflated row view, which the base holder
        // constructor receives as its second argument.
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_available_delivery_time_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        DeliveryTime deliveryTime = getItem(position);

        holder.bind(deliveryTime);
    }

    public class ViewHolder extends BaseViewHolder<DeliveryTime> {
        @BindView(R.id.day) FontTextView mDay;
        @BindView(R.id.recycler) DynamicRecyclerView mRecyclerView;

        private TimeSlotAdapter timeSlotAdapter;

        public ViewHolder(View view, BaseListAdapter adapter) {
            super(view, adapter);

            // The inner list gets its layout manager and adapter here rather than in bind, because
            // a holder is reused for many positions and the setup only needs to happen once per
            // row view.
            NestedLinearManager layoutManager = new NestedLinearManager(view.getContext());
            mRecyclerView.setLayoutManager(layoutManager);

            timeSlotAdapter = new TimeSlotAdapter();
            mRecyclerView.setAdapter(timeSlotAdapter);
        }

        /**
         * Called for each position; it replaces the slots in the shared inner adapter, so the
         * nested list always reflects the day most recently bound to this row.
         */
        @Override public void bind(DeliveryTime deliveryTime) {
            mDay.setText(deliveryTime.getLabel());
            timeSlotAdapter.setItems(deliveryTime.getTimeSlots());
        }
    }
}
