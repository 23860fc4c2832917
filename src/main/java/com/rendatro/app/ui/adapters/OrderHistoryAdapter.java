/*
 * Shows a list of past orders, one row per OrderHistory. The adapter inflates the order history
 * row layout for each holder and hands binding to ViewHolder.bind. That method fills the branch
 * logo and name, a status-coloured line with the item count and total price, a thumbnail strip of
 * the ordered items, and the order summary. The click listener given at construction is passed on
 * to the base adapter.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.order.OrderHistory;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.image.CircularImageView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.view.StatusColors;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.List;

public class OrderHistoryAdapter extends BaseListAdapter<OrderHistory, OrderHistoryAdapter.ViewHolder> {

    public OrderHistoryAdapter(List<OrderHistory> items, BaseViewHolder.OnItemClickListener listener) {
        super(items, listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_order_history_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<OrderHistory> {
        @BindView(R.id.summary) FontTextView mSummary;
        @BindView(R.id.status_items) FontTextView mStatusItems;
        @BindView(R.id.market_name) FontTextView mMarketName;
        @BindView(R.id.market_image) CircularImageView mMarketImage;

        @BindView(R.id.layout_items) FrameLayout mItemsLayout;

        /**
         * Field initializers run after the superclass constructor returns, so this line needs
         * mItemsLayout to be bound by then. The strip is created once per holder and reused on
         * every bind.
         */
        private ThumbnailStrip itemsView = new ThumbnailStrip(mItemsLayout.getContext(), mItemsLayout);

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Fills the order_items_and_status string with the item count and the price formatted as
         * toman. For 3 items and a price of 150000, the arguments are the string form of 3 and the
         * toman format of 150000L. The items list must not be null, since its size is read
         * directly.
         */
        private String buildItemsSummary(List<MarketItem> items, int price) {
            return StringUtils.getString(R.string.order_items_and_status,
                    StringUtils.intToString(items.size()), TextFormatter.formatTomanAmount((long) price));
        }

        /**
         * Every view is written on each call, including the clears in the no-branch case. A
         * recycled holder would otherwise still show the previous order's data.
         */
        @Override
        public void bind(OrderHistory item) {
            MarketBranch marketBranch = item.getMarketBranch();
            // The branch may be null. In that case the logo and name are cleared.
            if (marketBranch != null) {
                ImageUtils.loadBranchLogo(mMarketImage, marketBranch);
                mMarketName.setText(marketBranch.getTitle());
            } else {
                mMarketImage.setImageDrawable(null);
                mMarketName.setText(null);
            }
            // The order status picks the text colour; the value from StatusColors is resolved
            // through ViewUtils.getColor before it is applied.
            int statusColor = StatusColors.getStatusColor(item.getStatus());
            mStatusItems.setTextColor(ViewUtils.getColor(statusColor));
            mStatusItems.setText(buildItemsSummary(item.getItems(), item.getPrice()));
            itemsView.setItems(item.getItems());
            mSummary.setText(item.getSummary());
        }
    }
}
