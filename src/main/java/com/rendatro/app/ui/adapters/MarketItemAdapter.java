/*
 * Shows market items in rows, each delegated to a custom item layout inside a frame with a fixed
 * aspect ratio. layoutMode is read when each holder is created and decides the frame's width and
 * ratio. The adapter uses stable ids taken from each item's uid, so the list can track rows across
 * data changes.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.viewholder.MarketItemLayout;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.SpecFrame;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.UUID;

public class MarketItemAdapter extends BaseListAdapter<MarketItem, MarketItemAdapter.ViewHolder> {

    /**
     * Read only in the holder constructor. It must be set before holders are created, and changing
     * it later affects only newly created holders.
     */
    private int layoutMode;

    public MarketItemAdapter(BaseViewHolder.OnItemClickListener listener) {
        super(listener);
        // Stable ids are switched on in both constructors, so getItemId below is always used.
        setHasStableIds(true);
    }

    public MarketItemAdapter(List<MarketItem> items, BaseViewHolder.OnItemClickListener listener) {
        super(items, listener);
        setHasStableIds(true);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_market_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    @Override
    public long getItemId(int position) {
        // A non-null item gets the hash of its uid as its id. A null item gets a new random id on
        // every call, so that position never keeps the same id.
        return getItem(position) != null ? getItem(position).getUid().hashCode() : UUID.randomUUID().hashCode();
    }

    /**
     * This holder is a non-static inner class so its constructor can read the adapter's
     * layoutMode.
     */
    public class ViewHolder extends BaseViewHolder<MarketItem>{

        @BindView(R.id.layout_market_item)
        MarketItemLayout mMarketItemLayout;

        @BindView(R.id.content_frame)
        SpecFrame mContentFrame;

        public ViewHolder(View itemLayout, BaseListAdapter adapter) {
            super(itemLayout, adapter);
            int width;
            // Layout mode 0 uses a fixed card width; other modes fill the parent.
            if (layoutMode == 0) {
                // Example: in mode 0 the frame is 164dp wide with a 3:2 ratio. In any other mode
                // it fills the parent width with a 5:4 ratio.
                width = ViewUtils.dpToPx(164f);
                mContentFrame.setAspectRatio(3, 2);
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
                mContentFrame.setAspectRatio(5, 4);
            }

            // If the frame has no layout params yet, new ones are made with a wrap-content height.
            // Otherwise only the width changes, and the existing height and params type are kept.
            ViewGroup.LayoutParams frameParams = mContentFrame.getLayoutParams();
            if (frameParams == null) {
                frameParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                frameParams.width = width;
            }
            mContentFrame.setLayoutParams(frameParams);
        }

        @Override
        public void bind(MarketItem item) {
            // All item content is filled by the custom layout. The holder only passes the item on.
            mMarketItemLayout.bindItem(item);
        }
    }

    /**
     * Callback that receives the tapped MarketItem.
     */
    public interface OnMarketItemClickListener {
        void onMarketItemClick(MarketItem marketItem);
    }

}
