/*
 * Defines the two sides of the search suggestion screen: the view shows TopSearch rows and opens
 * category screens, while the presenter receives the query and its settings.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion;

import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface SuggestionContract {
    interface View2 extends MvpContract.View2 {
        void showSuggestions(List<TopSearch> suggestions);

        void openCategoryItem(Category category);

        void openSubCategory(Category category);
    }
    /**
     * The presenter is also the row click listener, so the fragment can hand it straight to the
     * adapter.
     */
    interface Presenter extends MvpContract.Presenter<View2>, BaseViewHolder.OnItemClickListener<TopSearch> {
        void setSuggestionListener(SearchSuggestionItemsAdapter.SuggestionClickListener listener);

        void setQuery(String query);

        void setSkipCategories(boolean skipCategories);
    }
}
