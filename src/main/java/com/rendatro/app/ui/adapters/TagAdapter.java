/*
 * Shows a list of tags in one row layout, and each row displays a Category's name. The adapter is
 * declared with a raw BaseListAdapter type, so binding casts each item to Category and each holder
 * to ViewHolder. Every view type gets the same holder.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class TagAdapter extends BaseListAdapter {

    public TagAdapter(List items, BaseViewHolder.OnItemClickListener listener) {
        super(items, listener);
    }

    /**
     * The view type is ignored, and every row uses row_item_tag_layout.
     */
    protected ViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_tag_layout), this);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        ((ViewHolder) holder).bind(((Category) getItem(position)));
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return this.createTagViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder<Category> {
        @BindView(R.id.name)
        FontTextView mName;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(Category category) {
            // A blank name sets an empty string, so a recycled row never keeps the previous tag's
            // text.
            if (!StringUtils.isBlank(category.getName())) {
                this.mName.setText(category.getName());
            } else {
                this.mName.setText("");
            }

        }
    }
}
