/*
 * Shows a list of Category entries in which each entry becomes a category row, a single ad row or
 * a multi ad row, depending on the entry's type string and how many blocks it holds.
 * getItemViewType maps each entry to a view-type value, and createItemViewHolder builds the
 * matching holder. The category and multi ad holders each put a fresh nested adapter into their
 * own list. Clicks from those nested lists go through fields on this adapter to the
 * AdBlockListener or OnMarketItemClickListener set from outside, and the click is dropped while
 * the target listener is null.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.GlideProvider;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.ViewUtils;

import java.util.List;

public class SubCategoryAdapter
        extends BaseListAdapter<Category, BaseViewHolder> {

    /**
     * Read at click time, so a listener set after binding still receives later clicks.
     */
    private AdBlockAdapter.AdBlockListener adBlockListener;

    private MarketItemAdapter.OnMarketItemClickListener marketItemListener;

    /**
     * Given to every nested AdBlockAdapter. It forwards to onAdBlockClick, which ignores the
     * position.
     */
    private BaseViewHolder.OnItemClickListener<AdBlock> adBlockClickListener
            = (position, block) -> onAdBlockClick(position, block);

    /**
     * Given to every nested MarketItemAdapter. It forwards the clicked item to onMarketItemClick.
     */
    private BaseViewHolder.OnItemClickListener<MarketItem> marketItemClickListener
            = (position, item) -> onMarketItemClick(position, item);

    public SubCategoryAdapter(List<Category> items,
                              BaseViewHolder.OnItemClickListener<Category> listener) {
        super(items, listener);
    }

    private void onAdBlockClick(int position, AdBlock block) {
        if (adBlockListener != null) {
            adBlockListener.onAdBlockSelected(block);
        }
    }

    private void onMarketItemClick(int position, MarketItem item) {
        if (marketItemListener != null) {
            marketItemListener.onMarketItemClick(item);
        }
    }

    public void setAdBlockListener(AdBlockAdapter.AdBlockListener adBlockListener) {
        this.adBlockListener = adBlockListener;
    }

    public void setMarketItemListener(MarketItemAdapter
                                              .OnMarketItemClickListener marketItemListener) {
        this.marketItemListener = marketItemListener;
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // 1019 and 1020 come from getItemViewType. Any other value, including 1018 and whatever
        // the base class returns, gets a category row.
        if (1019 == viewType) {
            return new SingleAdViewHolder(BaseViewHolder.inflate2(parent,
                    R.layout.row_item_single_ad_layout), this);

        } else if (1020 == viewType) {
            return new MultiAdViewHolder(BaseViewHolder.inflate2(parent,
                    R.layout.row_item_multi_ad_layout), this);

        } else {
            return new CategoryViewHolder(BaseViewHolder.inflate2(parent,
                    R.layout.row_item_sub_category_layout), this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, or a type other than "cat", "item" or "adzone", falls through to the base
        // class's view type.
        Category category = getItem(position);
        if (category != null) {
            String template = category.getType();
            if ("cat".equals(template) || "item".equals(template)) {
                return 1018;

            } else if ("adzone".equals(template)) {
                // a single block gets its own layout, more blocks go into a nested list
                if (category.getBlocks().size() < 2) {
                    return 1019;
                } else {
                    return 1020;
                }
            }
        }

        return super.getItemViewType(position);
    }


    public class SingleAdViewHolder extends BaseViewHolder<Category> {

        @BindView(R.id.image)
        AppCompatImageView mImage;

        private AdBlock adBlock;

        SingleAdViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(Category category) {
            // Only the first block is shown, because this row type is chosen when there are fewer
            // than two blocks. With no blocks the row is left empty.
            if (category.getBlocks().isEmpty()) {
                adBlock = null;
                // Clearing the Glide request stops an earlier load for a recycled row from later
                // filling the image.
                GlideProvider.with(RendatroApp.instance).clear(mImage);
                mImage.setImageDrawable(null);
                return;
            }
            // Kept so that onClick can report the block that is currently shown.
            adBlock = category.getBlocks().get(0);

            String imageUrl = ImageUtils.resolveUrl(adBlock.getImageUrl());
            // The URL goes through ImageUtils.resolveUrl before loading. On failure the image
            // shows R.drawable.bg_no_image, and DiskCacheStrategy.ALL lets both the source and the
            // transformed image be cached on disk.
            GlideProvider.with(RendatroApp.instance).load(imageUrl)
                    .apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().dontAnimate()
                            .error(R.drawable.bg_no_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(mImage);
        }

        @Override
        public void onClick(View v) {
            // After binding a category with no blocks, adBlock is null and the click is ignored.
            if (adBlock == null) {
                return;
            }

            if (adBlockListener != null) {
                adBlockListener.onAdBlockSelected(adBlock);
            }
        }
    }

    public class MultiAdViewHolder extends BaseViewHolder<Category> {

        @BindView(R.id.mal_recycler)
        DynamicRecyclerView mRecyclerView;

        private AdBlockAdapter.AdBlockSpacingDecoration decoration;

        MultiAdViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
            // The nested list keeps up to 6 off-screen item views, and its nested scrolling is
            // turned off.
            mRecyclerView.setItemViewCacheSize(6);
            mRecyclerView.setNestedScrollingEnabled(false);
            decoration = new AdBlockAdapter.AdBlockSpacingDecoration();
        }

        @Override
        public void bind(Category category) {
            // A new AdBlockAdapter is made on every bind, so the nested list always shows the
            // blocks of the current category.
            AdBlockAdapter adapter = new AdBlockAdapter(category.getBlocks(), adBlockClickListener);
            mRecyclerView.setAdapter(adapter);
            // Removing the decoration before adding it keeps one copy on the list when a recycled
            // holder is bound again, which stops the spacing from piling up.
            mRecyclerView.removeItemDecoration(decoration);
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public class CategoryViewHolder extends BaseViewHolder<Category> {

        @BindView(R.id.scl_header)
        LinearLayout mHeader;

        @BindView(R.id.scl_recycler)
        DynamicRecyclerView mRecyclerView;

        @BindView(R.id.scl_category_name)
        FontTextView mCategoryName;

        CategoryViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
            mRecyclerView.setItemViewCacheSize(6);
            mRecyclerView.setNestedScrollingEnabled(false);
            // The header is made visible once, when the holder is created; bind never changes it.
            mHeader.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(Category category) {
            if (StringUtils.isBlank(category.getName())) {
                // A blank name shows the R.string.empty resource, so a recycled row does not keep
                // the previous category's name.
                mCategoryName.setText(R.string.empty);
            } else {
                mCategoryName.setText(category.getName());
            }

            // The nested list shows only the category's top items, in layout mode 0, and reports
            // item clicks through marketItemClickListener.
            MarketItemAdapter adapter = new MarketItemAdapter(category.getTopItems(), marketItemClickListener);
            adapter.setLayoutMode(0);
            mRecyclerView.setAdapter(adapter);
        }
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {

            // Example with an offset of 8px: the first item gets 4px above it and 8px below,
            // middle items get 8px below, and the last item gets 32px below. With only one item,
            // that item gets 4px above and 32px below.
            int position = parent.getChildAdapterPosition(view);

            int offset = ViewUtils.getDimenPx(R.dimen.offset_card_normal);
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.bottom = 4 * offset;
            } else {
                outRect.bottom = offset;
            }

            if (position == 0) {
                outRect.top = offset / 2;
            }
        }
    }
}
