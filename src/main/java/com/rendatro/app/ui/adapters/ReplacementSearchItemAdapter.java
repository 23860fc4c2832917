/*
 * Shows market items offered as replacement choices, each as a card with image, struck-through
 * original price, provided price, discount badge, description and a select button. Tapping the
 * button reports the card's MarketItem to the ReplacementSelectListener set through setListener.
 * bindPrices and updateOffBadge decide how prices are shown: the original price and the badge
 * appear only when the two prices differ.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SpecFrame;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

public class ReplacementSearchItemAdapter extends BaseListAdapter<MarketItem, ReplacementSearchItemAdapter.ViewHolder> {

    /**
     * This may stay null; presses are then ignored, because notifyListener checks it before each
     * call.
     */
    private ReplacementSelectListener listener;

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_replacement_search_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public void setListener(ReplacementSelectListener listener) {
        this.listener = listener;
    }

    public interface ReplacementSelectListener {

        void onReplacementSelected(MarketItem item);
    }

    public class ViewHolder extends BaseViewHolder<MarketItem> {

        @BindView(R.id.content_frame) SpecFrame mContentFrame;
        @BindView(R.id.image) AppCompatImageView mImage;
        @BindView(R.id.original_price) FontTextView mOriginalPrice;
        @BindView(R.id.provided_price) FontTextView mProvidedPrice;
        @BindView(R.id.description) FontTextView mDescription;
        @BindView(R.id.layout_off) LinearLayout mOffLayout;
        @BindView(R.id.off_percent) FontTextView mOffPercent;
        @BindView(R.id.btn_select_replacement) FontTextView mSelectReplacementBtn;

        /**
         * Work that does not depend on the item is done once here: the 6:4 frame ratio and the
         * strike-through flag. The flag is OR-ed into the existing paint flags, so the other flags
         * stay set.
         */
        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
            mContentFrame.setAspectRatio(6, 4);
            mOriginalPrice.setPaintFlags(mOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        private CharSequence formatPrice(int price, boolean withCurrency) {
            return TextFormatter.formatPriceSpan(price, withCurrency);
        }

        /**
         * The badge shows only when the prices differ and TextFormatter.formatDiscountPercent
         * returns a value. For 10000 and 8000, the formatted percent goes into mOffPercent. Equal
         * prices, or a null result, hide the badge.
         */
        private void updateOffBadge(int originalPrice, int price) {
            if (originalPrice != price) {
                String discount = TextFormatter.formatDiscountPercent(originalPrice, price);
                if (discount != null) {
                    mOffLayout.setVisibility(View.VISIBLE);
                    mOffPercent.setText(discount);
                    return;
                }
            }
            mOffLayout.setVisibility(View.GONE);
        }

        private void notifyListener(MarketItem item, View view) {
            if (listener != null) {
                listener.onReplacementSelected(item);
            }
        }

        /**
         * For an original price of 12000 and a provided price of 9000, the original shows without
         * currency beside the provided price with currency. For 9000 and 9000, the original is
         * hidden and only the provided price shows.
         */
        private void bindPrices(int originalPrice, int providedPrice) {
            updateOffBadge(originalPrice, providedPrice);
            if (originalPrice != providedPrice) {
                mOriginalPrice.setVisibility(View.VISIBLE);
                mOriginalPrice.setText(formatPrice(originalPrice, false));
            } else {
                mOriginalPrice.setVisibility(View.GONE);
            }
            mProvidedPrice.setText(formatPrice(providedPrice, true));
        }

        @Override
        public void bind(MarketItem item) {
            ImageUtils.loadImage(mImage, item.getImageUrl());
            bindPrices(item.getOriginalPrice(), item.getProvidedPrice());
            // A blank title leaves mDescription untouched, so it keeps whatever text it held
            // before this bind.
            if (!StringUtils.isBlank(item.getTitle())) {
                mDescription.setText(item.getTitle());
            }
            // The click listener is replaced on every bind and captures this item, so a press on a
            // recycled holder reports the item bound last.
            mSelectReplacementBtn.setOnClickListener((view) -> notifyListener(item, view));
        }
    }
}
