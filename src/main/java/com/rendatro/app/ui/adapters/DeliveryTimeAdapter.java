/*
 * Shows delivery days as cards, each with a day label and a date. One TimeSelectionListener serves
 * two roles. During bind, it is asked whether each time is available, which decides the card
 * colours. The item-click hook installed in the constructor forwards the tapped DeliveryTime to
 * its onTimeSelected. The listener must be set before any row is bound.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

public class DeliveryTimeAdapter extends BaseListAdapter<DeliveryTime, DeliveryTimeAdapter.ViewHolder> {

    /**
     * The click path checks this for null, but bind calls isTimeAvailable on it without a check,
     * so it must be non-null once rows are bound.
     */
    private TimeSelectionListener listener;

    public DeliveryTimeAdapter() {
        // This calls the inherited setListener, not the one below. TimeSelectionListener has two
        // abstract methods and so cannot be the target of a lambda. The position argument is
        // dropped, and only the item is forwarded.
        setListener((int position, DeliveryTime item) -> notifyTimeSelected(position, item));
    }

    private void notifyTimeSelected(int position, DeliveryTime item) {
        if (listener != null) {
            listener.onTimeSelected(item);
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_delivery_time_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    public interface TimeSelectionListener {

        boolean isTimeAvailable(DeliveryTime time);

        void onTimeSelected(DeliveryTime time);
    }

    public static class DeliveryTimeSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With o = 16 px, every item gets 8 px above it, and every item except adapter
            // position 0 also gets 8 px on its right.
            int o = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            if (position != 0) {
                outRect.right = o / 2;
            }

            outRect.top = o / 2;
        }
    }

    public class ViewHolder extends BaseViewHolder<DeliveryTime> {

        @BindView(R.id.day)
        FontTextView mDay;
        @BindView(R.id.date)
        FontTextView mDate;

        @BindView(R.id.card_view)
        CardView mCardView;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(final DeliveryTime time) {
            mDay.setText(time.getLabel());
            mDate.setText(time.getDateLabel());

            int colorRes;

            // Available times get a green card with white text, and others get a holo_background
            // card with green text. Card and text colours are set on every bind, so a recycled
            // card never keeps an earlier state.
            if (listener.isTimeAvailable(time)) {
                mCardView.setCardBackgroundColor(ViewUtils.getColor(R.color.green));
                colorRes = R.color.text_white;
            } else {
                mCardView.setCardBackgroundColor(ViewUtils.getColor(R.color.holo_background));
                colorRes = R.color.text_green;
            }

            int color = ViewUtils.getColor(colorRes);

            mDay.setTextColor(color);
            mDate.setTextColor(color);
        }
    }
}
