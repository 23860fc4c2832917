/*
 * Pairs the category item view with its presenter. The view shows full or appended pages, the
 * title, a load-more footer and the toolbar, and passes on filter, sort and item taps. The
 * presenter takes scroll positions, filter selections and sort choices, and exposes the current
 * category, sort and filters so the bottom sheets open with them preselected.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.Map;

interface CategoryItemContract {


    interface View2 extends MvpContract.View2, OrdinationLayout.FilterSortListener,
            BaseViewHolder.OnItemClickListener<MarketItem> {

        void showItems(List<MarketItem> categoryItems);

        void showTitle(String categoryName);

        void appendItems(List<MarketItem> marketItems);

        void setLoadMoreVisible(boolean isVisible);

        void initToolbar();
    }


    interface Presenter extends MvpContract.Presenter<View2>,
            FilterBottomSheet.SelectionListener, SortBottomSheet.OnSortSelectedListener {
        /**
         * The arguments are the adapter's item count, the number of attached children and the
         * first visible position.
         */
        void loadMoreIfNeeded(int totalItemCount, int childCount, int firstVisibleItem);
        String getCategoryUid();
        String getKeyword();
        Map<String, List<String>> getFilters();
    }
}
