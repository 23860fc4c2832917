package com.rendatro.app.ui.modules.home.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SquareFlatCardView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * {@link BaseListAdapter} implementation to display categories.
 */

public class CategoryAdapter extends BaseListAdapter<Category, CategoryAdapter.ViewHolder> {

    /**
     * The fields below are assigned by CategoryAdapter$ViewHolder_ViewBinding, and their ids must
     * exist in row_item_category_layout.
     */
    public class ViewHolder extends BaseViewHolder<Category> {

        @BindView(R.id.card_flat)
        SquareFlatCardView mFlatCard;

        @BindView(R.id.name)
        FontTextView mName;

        @BindView(R.id.image)
        ImageView mImage;

        /**
         * Create a new instance of the {@link ViewHolder}.
         *
         * @param itemView Root view of the row item.
         */
        public ViewHolder(View itemView, BaseListAdapter<Category, ViewHolder> adapter) {
            super(itemView, adapter);
            // mFlatCard is used inside the constructor, so the views must already be bound by the
            // super constructor at this point.
            mFlatCard.applyFlatStyle();
        }

        @Override
        public void bind(Category item) {
            mName.setText(item.getName());
            // The bg_no_image placeholder is shown for a category without a usable image URL.
            ImageUtils.loadImageWithPlaceholder(mImage, item.getImageUrl(), R.drawable.bg_no_image);
        }
    }

    /**
     * Construct a new adapter.
     *
     * @param listItems     The list of the items.
     * @param itemClickListener The listener to listen the item click.
     */
    CategoryAdapter(List<Category> listItems, BaseViewHolder.OnItemClickListener<Category> itemClickListener) {
        super(listItems, itemClickListener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_category_layout), this);
    }

    /**
     * Binds the view holder for the row item.
     *
     * @param holder @see {@link ViewHolder}.
     */
    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }
}
