/*
 * Declares the view and presenter roles of the replacement search screen. The presenter receives
 * search bar, suggestion, filter and sort events and scroll positions. It drives the view through
 * full result lists, appended pages, a loading footer, an empty state and the suggestion panel.
 * SearchTextWatcher turns raw text edits into two simpler callbacks.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.ReplacementSearchItemAdapter;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SearchBar;

import java.util.List;
import java.util.Map;

interface ReplacementSearchContract {

    interface View2 extends
            MvpContract.View2,
            ReplacementSearchItemAdapter.ReplacementSelectListener, OrdinationLayout.FilterSortListener {

        void showResults(List<MarketItem> items);

        void showEmptyResult(String query);

        /**
         * Adds a further page after those already shown, unlike showResults, which replaces the
         * list.
         */
        void appendResults(List<MarketItem> items);

        /**
         * True shows a loading footer under the list; false removes it.
         */
        void setLoadingMore(boolean isLoadingMore);

        void showSuggestionResults(String query);

        void setSuggestionVisible(boolean visible);
    }

    interface Presenter extends
            MvpContract.Presenter<ReplacementSearchContract.View2>,
            SearchSuggestionItemsAdapter.SuggestionClickListener,
            FilterBottomSheet.SelectionListener,
            SortBottomSheet.OnSortSelectedListener, SearchBar.SearchListener {

        String getKeyword();

        /**
         * Takes the list's total item count, the number of visible rows and the first visible
         * position, so the presenter can decide whether the next page is due.
         */
        void onLoadMore(int totalItems, int visibleItems, int firstVisibleItemPosition);

        String getSearchText();

        /**
         * Current filter selections as last accepted by the presenter; null until a search or
         * filter choice has set them.
         */
        Map<String, List<String>> getFilters();
    }

    /**
     * On each edit, onTextChanged reports onSearchCleared first when the trimmed text is empty,
     * then afterTextChanged passes the trimmed text to onSearchTextChanged, in that order.
     */
    interface SearchTextWatcher extends TextWatcher {

        void onSearchTextChanged(String query);

        void onSearchCleared();

        @Override
        default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        default void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only text such as "   " also counts as cleared.
            if (s.toString().trim().isEmpty()) {
                onSearchCleared();
            }
        }

        @Override
        default void afterTextChanged(Editable editable) {
            onSearchTextChanged(editable.toString().trim());
        }
    }
}
