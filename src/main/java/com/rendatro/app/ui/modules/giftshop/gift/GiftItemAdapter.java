/*
 * Renders one category's gifts as grid cards and forwards taps on a card's point button to a
 * listener. Each bind reads the current gift point balance from AppData and puts the card into one
 * of three states: unavailable when the available count is zero, too expensive when the price
 * exceeds the balance, or purchasable. Only the purchasable state attaches a click listener, so
 * only affordable gifts reach onItemClick.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.ui.util.ViewUtils;

public class GiftItemAdapter extends BaseListAdapter {

    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    interface OnItemClickListener {
        void onItemClick(GiftItem giftItem);
    }

    GiftItemAdapter() {
    }

    protected ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_gift_item_layout), this);
    }

    protected void onBindItemHolder(ViewHolder holder, int position) {
        holder.bind((GiftItem) getItem(position));
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        onBindItemHolder((ViewHolder) holder, position);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder<GiftItem> {
        @BindView(R.id.image)
        ImageView mGiftImageView;

        @BindView(R.id.name)
        TextView mGiftNameTextView;

        @BindView(R.id.comment)
        TextView mGiftCommentTextView;

        @BindView(R.id.frame_gift_point)
        FrameLayout mGiftPointFrame;

        @BindView(R.id.gift_point)
        TextView mGiftPointTextView;

        @BindView(R.id.required_point)
        TextView requiredPointTextView;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        private void onGiftClick(GiftItem giftItem, View v) {
            if (listener != null) {
                listener.onItemClick(giftItem);
            }
        }

        @Override
        public void bind(GiftItem data) {
            // Read at every bind, so a card reflects the balance as of its last bind until the row
            // is bound again.
            final long giftPoint = AppData.INSTANCE.getGiftPoint();
            ImageUtils.loadImage(mGiftImageView, data.getImageUrl());
            mGiftNameTextView.setText(data.getName());
            mGiftCommentTextView.setText(data.getComment());

            //check if gift is available or not
            if (data.getAvailableCount() == 0) {
                //not available
                ImageUtils.grayOut(mGiftImageView);
                // Holders are recycled, so each visual property set in one branch is reset in the
                // other; otherwise a card could keep a strike-through, gray image, faded label or
                // listener from the gift it showed before. OR adds the strike-through bit without
                // touching other paint flags.
                mGiftNameTextView.setPaintFlags(mGiftNameTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                mGiftPointFrame.setBackgroundResource(R.drawable.bg_btn_disable);
                ViewUtils.setDrawableEnd(mGiftPointTextView, 0);
                mGiftPointTextView.setAlpha(1f);
                mGiftPointTextView.setText(R.string.not_available);
                mGiftPointTextView.setTextColor(ViewUtils.getColor(R.color.text_gray_dark));
                // Clearing the listener stops a recycled card from opening the purchase dialog for
                // an unavailable gift.
                mGiftPointTextView.setOnClickListener(null);
                requiredPointTextView.setText("");
            } else {
                //available
                ImageUtils.restoreColor(mGiftImageView);
                Long point = data.getPoint();
                String giftPointText = StringUtils.getString(R.string.point, StringUtils.toSafeString(point));
                // AND with the inverted flag removes only the strike-through bit and keeps the
                // other paint flags.
                mGiftNameTextView.setPaintFlags(mGiftNameTextView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                ViewUtils.setDrawableEnd(mGiftPointTextView, R.drawable.ic_dollar);
                mGiftPointTextView.setText(giftPointText);
                mGiftPointTextView.setTextColor(ViewUtils.getColor(R.color.text_white));

                // Equal values count as affordable: a price of 300 against a balance of 300 is
                // enabled, while a price of 500 against 300 enters this branch.
                if (point > giftPoint) {
                    //not enough point to purchase gift so disable
                    mGiftPointFrame.setBackgroundResource(R.drawable.bg_btn_primary);
                    mGiftPointTextView.setAlpha(.5f);
                    mGiftPointTextView.setOnClickListener(null);
                    // With a price of 500 and a balance of 300 this is 200; it is always positive
                    // in this branch.
                    long extraPointsRequired = point - giftPoint;
                    requiredPointTextView.setText(TextFormatter.formatPointsMessage(extraPointsRequired));
                } else {
                    //enough point to purchase gift so enable
                    mGiftPointFrame.setBackgroundResource(R.drawable.bg_btn_primary);
                    mGiftPointTextView.setAlpha(1f);
                    mGiftPointTextView.setOnClickListener(l -> onGiftClick(data, l));
                    // Clears any required-points text left from an unaffordable gift shown earlier
                    // in this holder.
                    requiredPointTextView.setText("");
                }
            }
        }
    }
}
