/*
 * Runs paged market item searches and keeps the search state: the query, the chosen sort type held
 * in searchText, the filter map, the next offset, and the loading and hasMore flags. Submits,
 * suggestion picks, sort changes and filter changes reset the offset to zero and call loadItems.
 * Scrolling near the end of the list loads the next page from the current offset. Callbacks from
 * the remote data source update the flags and the offset and drive the view through runOnUi;
 * offset zero means a fresh result list, and any other offset means an appended page.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchPresenterImpl extends BasePresenter<SearchContract.SearchView>
        implements SearchContract.SearchPresenter {


    private int offset = 0;
    private boolean loading = false;
    private boolean hasMore = true;
    private Map<String, List<String>> filters;
    private String searchText;

    private String query;

    @Override
    public String getSourceId() {
        return query;
    }

    @Override
    public void onListScrolled(int totalItemCount, int childCount, int firstVisibles) {
        // The loading flag stops repeated scroll events from starting a second request while one
        // is pending. hasMore stops paging once all results are loaded or an empty page arrives.
        if (hasMore && !loading) {
            // Loads when at most three items remain past the visible ones. For example, 20 items,
            // 8 children and a first visible position of 9 give 12 <= 12, so offset becomes 20.
            if (totalItemCount - childCount <= firstVisibles + 3) {
                loading = true;
                offset = totalItemCount;

                view.setLoadingMore(true);
                loadItems();
            }
        }
    }

    @Override
    public void onItemClick(int position, MarketItem item) {
        runOnUi(view -> notifyItemSelected(item, view));
    }

    @Override
    public void onSortSelected(String sortType) {
        // Choosing the sort already in effect does nothing; otherwise the list restarts from the
        // first page with the new sort but the same query and filters.
        if (StringUtils.isSameText(sortType, searchText)) {
            return;
        }
        searchText = sortType;
        this.offset = 0;
        runOnUi(SearchPresenterImpl::showLoading);
        loadItems();
    }

    @Override
    public void onSelectionsChosen(Map<String, List<String>> selectedFilters) {
        if (isSameFilters(selectedFilters, this.filters)) {
            return;
        }
        runOnUi(SearchPresenterImpl::showSearchLoading);
        this.filters = selectedFilters;
        this.offset = 0;
        loadItems();
    }

    @Override
    public void onSuggestionClick(String query) {
        runOnUi(SearchPresenterImpl::showFilterLoading);
        this.query = query;
        this.offset = 0;
        // A new query clears the sort and the filters, so the request carries an empty sort and no
        // filters.
        this.searchText = "";
        this.filters = new HashMap<>();
        loadItems();
    }


    @Override
    public void onSubmit(String query) {
        runOnUi(SearchPresenterImpl::showSortLoading);
        this.query = query;
        this.offset = 0;
        this.searchText = "";
        this.filters = new HashMap<>();
        loadItems();
    }


    @Override
    public void onQueryChanged(String query) {
        runOnUi(view -> notifySuggestion(query, view));
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public Map<String, List<String>> getFilters() {
        return filters;
    }

    public void loadItems() {
        // Only the first page of each search is reported to analytics.
        if (offset == 0) {
            AnalyticsTracker.trackSearchSubmit(query);
        }
        dataSource.getRemoteDataSource()
                .searchMarketItems(query, offset, searchText, filters, new DataSource.MarketItemsLoadCallback() {
                    @Override
                    public void onPage(List<MarketItem> items, int total) {
                        runOnUi(view -> applyPage(items, total, view));
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply ends paging. At offset zero it shows the empty state;
                        // otherwise it only removes the loading indicators.
                        loading = false;
                        hasMore = false;
                        if (offset == 0) {
                            runOnUi(this::showSearchEmpty);
                        } else {
                            runOnUi(this::resetLoading);
                        }
                    }

                    @Override
                    public void onError(ExceptionMessage exc) {
                        loading = false;
                        runOnUi(this::resetLoading);
                        // The error handler is given a retry that resubmits the current query,
                        // which also clears the sort and the filters.
                        handleException(exc, this::retrySubmit);
                    }

                    private void applyPage(List<MarketItem> items, int total, SearchContract.SearchView view) {
                        if (offset == 0) {
                            view.setLoading(false);
                            view.showItems(items);
                        } else {
                            view.setLoadingMore(false);
                            view.appendItems(items);
                        }

                        loading = false;
                        // The offset advances by the number of items received. For example, offset
                        // 20 with 20 items and a total of 45 becomes 40, and hasMore stays true; a
                        // further 5 items reach 45, and hasMore becomes false.
                        offset += items.size();
                        hasMore = offset < total;
                    }

                    private void retrySubmit() {
                        onSubmit(query);
                    }

                    private void showSearchEmpty(SearchContract.SearchView view) {
                        view.setLoading(false);
                        view.setLoadingMore(false);
                        view.showEmptyResult(query);
                    }

                    private void resetLoading(SearchContract.SearchView view) {
                        view.setLoading(false);
                        view.setLoadingMore(false);
                    }
                });
    }


    private static void showLoading(SearchContract.SearchView view) {
        view.setLoading(true);
    }

    private static void notifySuggestion(String query, SearchContract.SearchView view) {
        view.onSuggestionQuery(query);
    }

    private static void notifyItemSelected(MarketItem item, SearchContract.SearchView view) {
        view.showItemDetail(item);
    }

    /**
     * Treats two maps as equal when both count as empty under StringUtils.isEmptyMap. Otherwise a
     * null selection is never equal, and non-null maps compare by entries using List.equals, so
     * the order of values matters.
     */
    private boolean isSameFilters(Map<String, List<String>> selectedFilters, Map<String, List<String>> original) {
        if (StringUtils.isEmptyMap(selectedFilters) && StringUtils.isEmptyMap(original)) {
            return true;
        }
        return selectedFilters != null && selectedFilters.equals(original);
    }

    private static void showSearchLoading(SearchContract.SearchView view) {
        view.setLoading(true);
    }


    private static void showFilterLoading(SearchContract.SearchView view) {
        view.setLoading(true);
        view.showSuggestions(false);
    }

    private static void showSortLoading(SearchContract.SearchView view) {
        view.setLoading(true);
        view.showSuggestions(false);
    }

}
