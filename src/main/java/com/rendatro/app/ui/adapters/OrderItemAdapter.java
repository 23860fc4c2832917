/*
 * Lists the shopped items of an invoice as cards, one per InvoiceShoppedItem, with title, image,
 * total price and quantity. A single adapter-wide flag decides whether each card also shows the
 * shop status reason. That flag in turn sets how many lines the title may take.
 * CardSpacingDecoration can be attached to the RecyclerView to space the cards evenly.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.List;

public class OrderItemAdapter extends BaseListAdapter<InvoiceShoppedItem, OrderItemAdapter.ViewHolder> {

    /**
     * Every ViewHolder reads this flag at bind time. The setter only stores it, so rows already on
     * screen keep their current look until they are bound again.
     */
    private boolean showShopStatus;

    public void setShowShopStatus(boolean showShopStatus) {
        this.showShopStatus = showShopStatus;
    }

    public OrderItemAdapter(List<InvoiceShoppedItem> items) {
        super(items);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_order_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Gives every card left, right and bottom spacing, and top spacing only to the first card. In
     * a vertical list each gap between cards is therefore one spacing wide. With
     * offset_card_normal at 16px, the first card gets 16 above and every card gets 16 below, so
     * cards sit 16px apart rather than 32.
     */
    public static class CardSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // For a view not currently tied to an adapter position this returns
            // RecyclerView.NO_POSITION (-1), which is treated like any card that is not first.
            int position = parent.getChildAdapterPosition(view);
            int spacing = ViewUtils.getDimenPx(R.dimen.offset_card_normal);
            if (position == 0) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    public class ViewHolder extends BaseViewHolder<InvoiceShoppedItem> {

        @BindView(R.id.oil_title) FontTextView mTitle;
        @BindView(R.id.oil_shop_status) FontTextView mShopStatus;
        @BindView(R.id.oil_image) AppCompatImageView mImage;
        @BindView(R.id.oil_quantity_value) FontTextView mQuantityValue;
        @BindView(R.id.oil_price) FontTextView mPrice;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(InvoiceShoppedItem item) {
            MarketItem marketItem = item.getMarketItem();
            mTitle.setText(marketItem.getTitle());
            ImageUtils.loadImage(mImage, marketItem.getImageUrl());
            Spannable price = TextFormatter.formatPriceSpan(item.getTotalProvidedPrice(), true);
            mPrice.setText(price);
            String quantity = TextFormatter.formatQuantity(item.getQuantityValue(), marketItem.getQuantityType());
            mQuantityValue.setText(quantity);

            // With the status shown, the title is held to one line to leave room for it. Without
            // it, the title may use two lines and the status view is removed from the layout.
            if (showShopStatus) {
                mShopStatus.setText(item.getShopStatusReason());
                mShopStatus.setVisibility(View.VISIBLE);
                mTitle.setMaxLines(1);
            } else {
                mTitle.setMaxLines(2);
                mShopStatus.setVisibility(View.GONE);
            }
        }
    }
}
