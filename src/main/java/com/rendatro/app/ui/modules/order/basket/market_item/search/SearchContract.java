/*
 * Defines the view and presenter pair for market item search. The view renders full result pages,
 * appended pages, empty results, a loading footer and the suggestion panel. The presenter receives
 * search bar, suggestion, filter, sort, item click and scroll events, and it reports the current
 * query, sort and filters back for the bottom sheets. SearchTextListener narrows Android's
 * TextWatcher to two callbacks.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;
import java.util.Map;

interface SearchContract {
    interface SearchView extends MvpContract.View2, OrdinationLayout.FilterSortListener {

        void showItemDetail(MarketItem item);

        void showItems(List<MarketItem> items);

        void showEmptyResult(String query);

        void appendItems(List<MarketItem> items);

        void setLoadingMore(boolean active);

        void onSuggestionQuery(String query);

        void showSuggestions(boolean show);
    }

    interface SearchPresenter extends SearchSuggestionItemsAdapter.SuggestionClickListener, MvpContract.Presenter<SearchView>, FilterBottomSheet.SelectionListener, SortBottomSheet.OnSortSelectedListener, SearchBar.SearchListener, BaseViewHolder.OnItemClickListener<MarketItem> {
        String getSourceId();

        /**
         * The arguments are the adapter item count, the number of attached child views and the
         * first visible adapter position, and they decide when the next page is fetched.
         */
        void onListScrolled(int totalItemCount, int childCount, int firstVisibles);

        String getSearchText();

        Map<String, List<String>> getFilters();
    }

    interface SearchTextListener extends TextWatcher {
        void onTextUpdated();

        void onTrimmedTextChanged(String text);

        @Override
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        default void afterTextChanged(Editable s) {
            // The trimmed text is reported after each edit, so "  milk " arrives as "milk".
            onTrimmedTextChanged(s.toString().trim());
        }

        @Override
        default void onTextChanged(CharSequence s, int start, int before, int count) {
            onTextUpdated();
        }
    }
}
