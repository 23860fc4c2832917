/*
 * Shows the items of a shopping review as a mixed list in which String entries become section
 * headers and InvoiceShoppedItem entries become product rows. getItemViewType picks the row type
 * from the entry's class, createItemViewHolder inflates the matching layout, and bindViewHolder
 * casts the entry before handing it to the holder. Each product row asks the ItemStateProvider for
 * its issue icon and redraws that icon when tapped. The visible count can be capped with setLimit
 * and setLimited, and ItemSpacingDecoration spaces the rows.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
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
import com.rendatro.app.ui.util.ViewUtils;

public class ReviewShoppedItemAdapter extends BaseListAdapter<Object, BaseViewHolder> {

    private static final int ROW_TYPE_HEADER = 1;
    private static final int ROW_TYPE_PRODUCT = 2;

    private ItemStateProvider stateProvider;
    /**
     * Row count reported while limited is true; the value is returned as is.
     */
    private int limit;
    private boolean limited;

    public interface ItemStateProvider {

        boolean isFound(String item);

        int getIconFor(String item);

        int getFoundIconRes();

    }

    public void setLimit(int limit) {
        // Does not notify the list; the new limit shows once setLimited or another refresh redraws
        // it.
        this.limit = limit;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
        // The row count changes with the flag, so the list is told, or it would keep stale rows.
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // Example: with limit 3 and limited true, 3 rows are reported whatever the list size; with
        // limited false, the full list size is reported.
        return limited ? limit : super.getItemCount();
    }

    public void setStateProvider(ItemStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers and products share one list, so the row type is taken from each entry's runtime
        // class.
        Object item = getItem(position);
        if (item instanceof String) {
            return ROW_TYPE_HEADER;
        } else if (item instanceof InvoiceShoppedItem) {
            return ROW_TYPE_PRODUCT;
        }
        // Neither header nor product; createItemViewHolder has no holder for this type.
        return super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (ROW_TYPE_HEADER == viewType) {
            return new HeaderViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_review_shopped_item_header_layout), this);
        } else if (ROW_TYPE_PRODUCT == viewType) {
            return new ItemViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_review_shopped_item_layout), this);
        }
        return null;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        Object o = getItem(position);
        Object item = null;
        if (ROW_TYPE_HEADER == type) {
            // The type was derived from the same entry's class, so these casts match; entries of
            // any other class are skipped.
            item = (String) o;
        } else if (ROW_TYPE_PRODUCT == type) {
            item = (InvoiceShoppedItem) o;
        } else {
            return;
        }

        viewHolder.bind(item);
    }

    public class HeaderViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.title)
        FontTextView mTitle;
        @BindView(R.id.icon)
        AppCompatImageView mIcon;

        HeaderViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(String replaced) {
            // Only the texts "replaced" and "found" set the icon and title; any other string
            // changes neither view.
            if ("replaced".equals(replaced)) {
                mIcon.setImageResource(R.drawable.ic_replace);
                mTitle.setText(R.string.order_items_replaced);
            } else if ("found".equals(replaced)) {
                mIcon.setImageResource(R.drawable.ic_check_circular);
                mTitle.setText(R.string.order_items_found);
            }
        }

    }

    public class ItemViewHolder extends BaseViewHolder<InvoiceShoppedItem> {

        @BindView(R.id.title)
        FontTextView mTitle;
        @BindView(R.id.image)
        AppCompatImageView mImage;
        @BindView(R.id.issue)
        AppCompatImageView mIssue;


        ItemViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(final InvoiceShoppedItem item) {
            MarketItem marketItem = item.getMarketItem();
            ImageUtils.loadImage(mImage, marketItem.getImageUrl());
            mTitle.setText(marketItem.getTitle());
            // The icon comes from the provider by the item's uid. Every bind sets a new click
            // listener, so a recycled row never keeps the previous item's handler.
            mIssue.setImageResource(stateProvider.getIconFor(item.getUid()));
            mIssue.setOnClickListener(view -> updateIssueIcon(item, view));
        }

        private void updateIssueIcon(InvoiceShoppedItem item, View view) {
            int icon;
            // A tap re-reads the found state from the provider: found items get the provider's
            // icon, all others the gray circle.
            boolean found = stateProvider.isFound(item.getUid());
            if (found) {
                icon = stateProvider.getFoundIconRes();
            } else {
                icon = R.drawable.circle_gray_40dp;
            }
            mIssue.setImageResource(icon);
        }

    }

    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            int space = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            // Only the first row gets top space, so neighbouring rows are separated by one bottom
            // offset, not two. With a 16px dimen the gap between rows is 16px and the list starts
            // 16px from the top.
            if (itemPosition == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;
        }
    }
}
