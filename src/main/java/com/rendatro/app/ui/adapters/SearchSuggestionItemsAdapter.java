/*
 * Shows top search suggestions as rows with an icon chosen by suggestion type and a title that
 * spells out the chain of parent suggestions. The adapter only inflates the row layout and passes
 * each TopSearch to its holder. SuggestionSpacingDecoration adds even card spacing around the
 * rows.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.util.ViewUtils;

public class SearchSuggestionItemsAdapter extends BaseListAdapter<TopSearch, SearchSuggestionItemsAdapter.ViewHolder> {

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_search_suggestion_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<TopSearch> {

        @BindView(R.id.name)
        FontTextView mName;
        @BindView(R.id.icon)
        AppCompatImageView mIcon;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(TopSearch topSearch) {
            // Types other than "search" and "category" keep 0, which leaves the icon with no
            // background.
            int resId = 0;
            if ("search".equals(topSearch.getType())) {
                resId = R.drawable.ic_search_gray_16dp;
            } else if ("category".equals(topSearch.getType())) {
                resId = R.drawable.ic_category_tag;
            }
            mIcon.setBackgroundResource(resId);
            mName.setText(buildFullTitle(topSearch));
        }

        public String buildFullTitle(TopSearch topSearch) {
            // The recursion walks up getParent until it reaches a root, so the root title comes
            // first: a "Milk" suggestion whose parent is "Dairy" reads "Dairy > Milk".
            String fullTitle = "" + topSearch.getTitle();
            if (topSearch.getParent() != null) {
                fullTitle = buildFullTitle(topSearch.getParent()) + " > " + fullTitle;
            }
            return fullTitle;
        }
    }

    public interface SuggestionClickListener {
        void onSuggestionClick(String query);
    }

    public static class SuggestionSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            int space = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            // Giving top space only to the first row keeps the gap between rows at one offset,
            // while the list still starts with a margin.
            if (itemPosition == 0) {
                outRect.top = space;
            }
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;
        }
    }

}
