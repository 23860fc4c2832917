/*
 * Lists invoice items together with the shopped items recorded under each one. The adapter
 * inflates the replacement row layout for each holder. bind first fills the main item's title,
 * image, price, quantity and red shop status reason. It then rebuilds the nested container with
 * one order-item row per shopped basket entry, through addReplacedItemView.
 * UniformSpacingDecoration gives each row the same spacing on all four sides.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.InvoiceItem;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.List;

public class OrderReplacementItemAdapter extends BaseListAdapter<InvoiceItem, OrderReplacementItemAdapter.ViewHolder> {

    public OrderReplacementItemAdapter(List<InvoiceItem> items) {
        super(items);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_order_replacement_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    /**
     * Every row gets both top and bottom spacing, unlike the first-item-only top spacing in
     * OrderItemAdapter.CardSpacingDecoration. Two neighbouring rows in a vertical list are
     * therefore separated by twice the dimension. With offset_card_normal at 16px, rows are 32px
     * apart and the first row has 16px above it.
     */
    public static class UniformSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spacing = ViewUtils.getDimenPx(R.dimen.offset_card_normal);
            outRect.top = spacing;
            outRect.bottom = spacing;
            outRect.left = spacing;
            outRect.right = spacing;
        }
    }

    public class ViewHolder extends BaseViewHolder<InvoiceItem> {

        @BindView(R.id.oil_title) FontTextView mTitle;
        @BindView(R.id.oil_shop_status) FontTextView mShopStatus;
        @BindView(R.id.oil_image) AppCompatImageView mImage;
        @BindView(R.id.oil_quantity_value) FontTextView mQuantityValue;
        @BindView(R.id.oil_price) FontTextView mPrice;

        @BindView(R.id.container_replaced_items) LinearLayout mReplacedItemsContainer;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        /**
         * Inflates a new order-item row for one shopped entry and gives it full width, wrapped
         * height and 8dp above and below. It appends the row to the container, then fills its
         * title, image, quantity and price by looking up ids within that row. The nested row's
         * shop status view is not written here. Because this only appends, the container has to be
         * emptied first or rows pile up; bind does that.
         */
        private void addReplacedItemView(InvoiceShoppedItem shoppedItem) {
            int verticalMargin = ViewUtils.dpToPx(8.0F);
            View replacedItemView = ViewUtils.inflateLayout(itemView.getContext(), R.layout.row_item_order_item_layout);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = verticalMargin;
            layoutParams.bottomMargin = verticalMargin;
            replacedItemView.setLayoutParams(layoutParams);
            mReplacedItemsContainer.addView(replacedItemView);

            MarketItem marketItem = shoppedItem.getMarketItem();

            FontTextView title = (FontTextView) replacedItemView.findViewById(R.id.oil_title);
            title.setText(marketItem.getTitle());

            AppCompatImageView image = (AppCompatImageView) replacedItemView.findViewById(R.id.oil_image);
            ImageUtils.loadImage(image, marketItem.getImageUrl());

            FontTextView quantityValue = (FontTextView) replacedItemView.findViewById(R.id.oil_quantity_value);
            String quantity = TextFormatter.formatQuantity(shoppedItem.getQuantityValue(), shoppedItem.getMarketItem().getQuantityType());
            quantityValue.setText(quantity);

            FontTextView price = (FontTextView) replacedItemView.findViewById(R.id.oil_price);
            Spannable priceSpan = TextFormatter.formatPriceSpan(shoppedItem.getTotalProvidedPrice(), true);
            price.setText(priceSpan);
        }

        @Override
        public void bind(InvoiceItem item) {
            MarketItem marketItem = item.getMarketItem();
            mTitle.setText(marketItem.getTitle());
            ImageUtils.loadImage(mImage, marketItem.getImageUrl());
            Spannable price = TextFormatter.formatPriceSpan(item.getTotalProvidedPrice(), true);
            mPrice.setText(price);
            String quantity = TextFormatter.formatQuantity(item.getQuantityValue(), marketItem.getQuantityType());
            mQuantityValue.setText(quantity);

            // Recycled holders still hold the nested rows from their previous item, so the
            // container is emptied before new rows are added. Without this, each rebind would
            // append another set.
            mReplacedItemsContainer.removeAllViews();
            mShopStatus.setText(item.getShopStatusReason());
            // The reason text is coloured text_red for every item this adapter binds.
            mShopStatus.setTextColor(ViewUtils.getColor(R.color.text_red));
            // When StringUtils.isEmptyList reports the shopped baskets as empty, no nested rows
            // are added and the container stays empty after the clear above. Otherwise one row is
            // added per entry, in list order, so three entries give three nested rows.
            if (!StringUtils.isEmptyList(item.getShoppedBaskets())) {
                for (InvoiceShoppedItem shoppedItem : item.getShoppedBaskets()) {
                    addReplacedItemView(shoppedItem);
                }
            }
        }
    }
}
