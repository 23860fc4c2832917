/*
 * Shows a list of market items as rows, each with an image, the current price, a struck-through
 * old price and discount label when the price differs, and a title. The adapter inflates one fixed
 * row layout for every position and passes the item at that position to the holder's bind method,
 * which sets every view each time so that a reused row shows none of the previous item's values.
 */
package com.rendatro.app.ui.modules.order.checkout;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.TextFormatter;

public class MissedItemAdapter extends BaseListAdapter<MarketItem, MissedItemAdapter.ViewHolder> {

    MissedItemAdapter() {
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int resId) {
        // The resId argument is ignored; every row uses the same layout, and the holder gets a
        // reference to this adapter.
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_missed_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<MarketItem> {
        @BindView(R.id.original_price)
        FontTextView mOriginalPrice;
        @BindView(R.id.provided_price)
        FontTextView mProvidedPrice;
        @BindView(R.id.off_percent)
        FontTextView mOffPercent;
        @BindView(R.id.description)
        FontTextView mDescription;
        @BindView(R.id.image)
        ImageView mImage;

        public ViewHolder(View view, BaseListAdapter<MarketItem, ?> baseListAdapter) {
            super(view, baseListAdapter);
        }

        @Override
        public void bind(MarketItem data) {
            ImageUtils.loadImage(mImage, data.getImageUrl());

            int originalPrice = data.getOriginalPrice();
            int providedPrice = data.getProvidedPrice();

            // Any difference between the two prices takes the discount branch. For example, an
            // original price of 120000 and a provided price of 100000 shows 120000 struck through,
            // 100000 in red, and whatever percent label the formatter builds from the pair.
            if (originalPrice != providedPrice) {
                mOriginalPrice.setVisibility(View.VISIBLE);
                mOriginalPrice.setText(TextFormatter.formatTomanAmount(originalPrice));
                // The strike-through flag is ORed in so that the view's other paint flags stay
                // set.
                mOriginalPrice.setPaintFlags(mOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                mProvidedPrice.setTextColor(ViewUtils.getColor(R.color.red));

                final String discountPercent = TextFormatter.formatDiscountPercent(originalPrice, providedPrice);
                // A null result from the formatter means no label, so the label is hidden but
                // still keeps its space in the row.
                if (discountPercent != null) {
                    mOffPercent.setVisibility(View.VISIBLE);
                    mOffPercent.setText(discountPercent);
                } else {
                    mOffPercent.setVisibility(View.INVISIBLE);
                }
            } else {
                // GONE removes the old price from the layout, while the discount label uses
                // INVISIBLE and keeps its space.
                mOriginalPrice.setVisibility(View.GONE);
                mOffPercent.setVisibility(View.INVISIBLE);
                mProvidedPrice.setTextColor(ViewUtils.getColor(R.color.text_black));
            }

            // The provided price is set on both branches; only its color depends on whether the
            // prices match.
            mProvidedPrice.setText(TextFormatter.formatTomanAmount(providedPrice));

            // An empty or null title clears the description text.
            if (!TextUtils.isEmpty(data.getTitle()))
                mDescription.setText(data.getTitle());
            else
                mDescription.setText("");
        }

    }
}
