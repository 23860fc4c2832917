/*
 * Shows gift categories as rows, each with a name and a nested two-column grid of that category's
 * gifts. Each row holder creates its own GiftItemAdapter once, and binding a category replaces
 * that inner adapter's items, so recycled rows reuse their grid. The click listener set on this
 * adapter is handed to each inner adapter when its row holder is built.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.ui.widget.recyclerview.layout_manager.NestedGridManager;

public class GiftCategoryAdapter extends BaseListAdapter {
    /**
     * Read when a row holder is constructed, so it must be set before the list creates rows;
     * holders made earlier keep the listener they were given.
     */
    private GiftItemAdapter.OnItemClickListener itemClickListener;

    GiftCategoryAdapter() {
    }

    protected ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_gift_category_layout), this);
    }

    protected void onBindItemHolder(ViewHolder holder, int position) {
        holder.bind((GiftCategory) getItem(position));
    }

    public void setItemClickListener(GiftItemAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Base-class hooks that forward to the typed create and bind methods, casting to this
     * adapter's own holder type.
     */
    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        onBindItemHolder((ViewHolder) holder, position);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder<GiftCategory> {
        @BindView(R.id.category_name)
        TextView mCategoryName;

        @BindView(R.id.recycler)
        DynamicRecyclerView mRecycler;

        private GiftItemAdapter itemAdapter;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
            // Two columns per row; nested scrolling is turned off so the inner grid leaves
            // scrolling to the outer list.
            NestedGridManager layoutManager = new NestedGridManager(itemView.getContext(), 2);
            itemAdapter = new GiftItemAdapter();
            itemAdapter.setItemClickListener(itemClickListener);
            mRecycler.setLayoutManager(layoutManager);
            mRecycler.setAdapter(itemAdapter);
            mRecycler.setNestedScrollingEnabled(false);
        }

        @Override
        public void bind(GiftCategory data) {
            mCategoryName.setText(data.getName());
            // Replaces the grid's items with this category's gifts each time the row is bound.
            itemAdapter.setItems(data.getGiftItemList());
        }
    }
}
