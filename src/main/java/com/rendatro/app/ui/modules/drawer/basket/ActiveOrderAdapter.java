/*
 * Lists active orders, one row per order. Each row shows the delivery slot, an
 * item-count-and-price line, a summary and a thumbnail strip. bind flattens the items of all the
 * order's baskets into one list, which feeds both the count and the strip.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.ThumbnailStrip;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ActiveOrderAdapter extends BaseListAdapter {

    /**
     * Package-private: built by the bottom sheet in this package, which passes itself as the click
     * listener.
     */
    ActiveOrderAdapter(List list, BaseViewHolder.OnItemClickListener listener) {
        super(list, listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                BaseViewHolder.inflate2(parent, R.layout.row_item_active_order_layout),
                this);
    }

    /**
     * The cast relies on every holder coming from createItemViewHolder.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        ActiveOrder activeOrder =
                (ActiveOrder) getItem(position);
        ((ViewHolder) holder).bind(activeOrder);
    }

    public class ViewHolder
            extends BaseViewHolder<ActiveOrder> {

        @BindView(R.id.time_slot)
        FontTextView mTimeSlot;
        @BindView(R.id.status_items)
        FontTextView mStatusItems;
        @BindView(R.id.summary)
        FontTextView mSummary;
        @BindView(R.id.layout_items)
        FrameLayout mItemsLayout;

        private ThumbnailStrip itemsAdapter;

        /**
         * mItemsLayout is read right after super, so the views must already be bound by then. The
         * strip is created once per holder and reused across every later bind.
         */
        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
            itemsAdapter = new ThumbnailStrip(
                    mItemsLayout.getContext(),
                    mItemsLayout
            );
        }

        /**
         * The count comes from the list size, so each basket entry counts once. For example, 5
         * entries and a final price of 120000 pass "5" and the Toman-formatted 120000 into the
         * order_items_and_status string.
         */
        private String formatItemsStatus(List<MarketItem> marketItems, int totalPrice) {
            String count = StringUtils.intToString(marketItems.size());
            String price = TextFormatter.formatTomanAmount((long) totalPrice);
            return StringUtils.getString(R.string.order_items_and_status, count, price);
        }

        @Override
        public void bind(ActiveOrder item) {
            if (item.getDeliveryTime() != null){
                mTimeSlot.setText( " زمان تحویل: " +item.getDeliveryTime().getDayTitle() + " "+ TextFormatter.formatDateRange(item.getDeliveryTime().getStartDate(), item.getDeliveryTime().getEndDate()));
            } else {
                // Holders are reused, so clearing the text keeps an order with no delivery time
                // from showing the previous row's slot.
                mTimeSlot.setText("");
            }
            // The nested loops gather every basket's items in basket order. For example, baskets
            // holding 2 and 3 items give a list of 5 market items for both the status line and the
            // strip.
            List<MarketItem> marketItems = new ArrayList<>();
            for (int i = 0 ; i<  item.getBaskets().size() ; i++){
                for (int j = 0 ; j < item.getBaskets().get(i).getItems().size() ; j++){
                    marketItems.add(item.getBaskets().get(i).getItems().get(j).getMarketItem());
                }
            }
            mStatusItems.setText(formatItemsStatus(marketItems, item.getFinalPrice()));
            itemsAdapter.setItems(marketItems);
            mSummary.setText(item.getSummary());
        }
    }

}
