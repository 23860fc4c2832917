/*
 * Adapter for the gift history list. Each row is inflated from the history row layout and filled
 * by its ViewHolder with name, points, delivery date and a status line. The status text, colour,
 * icon and click action depend on whether the gift was delivered and on its type. Image row clicks
 * go to the listener given through setListener, while code rows copy the code to the clipboard.
 * CardSpacingDecoration spaces the cards.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.graphics.Rect;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;

public class HistoryAdapter extends BaseListAdapter<GiftHistoryItem, HistoryAdapter.ViewHolder> {

    /**
     * Receives image row clicks; when it is null those clicks do nothing.
     */
    private ImageViewDialog.ImageSelectListener listener;

    HistoryAdapter() {
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_gift_history_layout), this);
    }

    public static class CardSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            int _8dp = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            outRect.left = outRect.right = outRect.bottom = _8dp;

            // Every card gets the offset_card_normal dimension on its left, right and bottom, and
            // only the first card also gets it on top, so with three cards each gap between two
            // cards is one offset wide, not two.
            if (position == 0) {
                outRect.top = _8dp;
            }
        }
    }

    class ViewHolder extends BaseViewHolder<GiftHistoryItem> {
        @BindView(R.id.tv_gift_history_name)
        TextView mNameTextView;
        @BindView(R.id.tv_gift_history_point)
        TextView mPointTextView;
        @BindView(R.id.tv_gift_history_date)
        TextView mDateTextView;
        @BindView(R.id.tv_gift_history_status)
        TextView mStatusTextView;

        public ViewHolder(View view, BaseListAdapter adapter) {
            super(view, adapter);
        }

        private void onImageClicked(GiftHistoryItem item, View v) {
            if (listener != null) listener.onImageUrlSelected(item.getImageUrl());
        }

        private void copyCode(String code, View v) {
            DialogHelper.copyToClipboard(itemView.getContext(), code);
        }

        @Override
        public void bind(GiftHistoryItem item) {

            String point = String.valueOf(item.getGift().getPoint());
            String code = String.valueOf(item.getCode());
            String statusText = StringUtils.getString(R.string.dash);
            String dateText = StringUtils.getString(R.string.dash);
            int statusColor = ViewUtils.getColor(R.color.text_green);

            mPointTextView.setText(point);
            mNameTextView.setText(item.getGift().getName());

            String type = item.getGift().getType();
            // Stays 0 for every row except delivered code rows, which get the copy icon.
            @DrawableRes int startResourceId = 0;

            Long deliverDate = item.getDeliverDate();

            // Undelivered gifts show the in-progress label in black with a dash for the date,
            // whatever their type; delivered ones keep green and show the formatted delivery date.
            if (deliverDate == null) {
                statusText = StringUtils.getString(R.string.label_in_progress);
                statusColor = ViewUtils.getColor(R.color.text_black);

                // Listeners are set or cleared on each bind because holders are reused across
                // rows, so a copy or image action from an earlier item must not carry over.
                mStatusTextView.setOnClickListener(null);

            } else {
                dateText = TextFormatter.formatJalaliDateTime(item.getDeliverDate());

                if ("item".equals(type)) {
                    statusText = StringUtils.getString(R.string.label_delivered);
                    mStatusTextView.setOnClickListener(null);

                } else if ("code".equals(type)) {
                    startResourceId = R.drawable.ic_copy;
                    statusText = item.getCode();

                    // Copies the code string built at the top of bind, captured when the row was
                    // bound.
                    mStatusTextView.setOnClickListener(v -> copyCode(code, v));

                } else if ("image".equals(type)) {
                    statusText = StringUtils.getString(R.string.label_view_image);

                    mStatusTextView.setOnClickListener(v -> onImageClicked(item, v));
                }
            }

            // Applied after the branches so icon, text and colour match the values chosen for this
            // item; an unrecognised delivered type keeps the dash text in green.
            ViewUtils.setDrawableStart(mStatusTextView, startResourceId);
            mStatusTextView.setText(statusText);
            mStatusTextView.setTextColor(statusColor);

            mDateTextView.setText(dateText);
        }
    }

    public void setListener(ImageViewDialog.ImageSelectListener listener) {
        this.listener = listener;
    }
}
