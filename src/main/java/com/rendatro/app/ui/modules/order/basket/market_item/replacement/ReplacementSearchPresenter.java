/*
 * Runs the replacement search. Each new keyword, sort or filter choice resets the offset and
 * fetches the first page, and scrolling near the end fetches the next page from the current
 * offset. Query state (keyword, the sort value in searchText, filters) and paging state
 * (loadedCount, loading, hasMore) are shared by the event handlers and the async callback in
 * loadItems, which applies results on the UI thread through runOnUi. requestSeq tags each request,
 * so a page that arrives after a newer request has started is dropped. mQuantityType is passed to
 * every search and is filled from the bundle through AutoAccess.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReplacementSearchPresenter extends BasePresenter<ReplacementSearchContract.View2>
        implements ReplacementSearchContract.Presenter {

    // UI States
    private String keyword;
    private String searchText;
    private Map<String, List<String>> filters;

    // Pagination
    private int loadedCount = 0;
    private boolean loading = false;
    private boolean hasMore = true;
    private int requestSeq = 0;

    @AutoAccess(dataName = "market_item_uid")
    String mMarketItemUid;
    @AutoAccess(dataName = "quantity_type")
    String mQuantityType;

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onLoadMore(int totalItems, int visibleItems, int firstVisibleItemPosition) {
        // Loads when no more than three rows lie beyond the last visible one. Example: 20 items, 8
        // visible and the first at 9 gives 12 <= 12, so the page at offset 20 is requested. With
        // the first at 8, 12 <= 11 fails.
        if (hasMore && !loading && (totalItems - visibleItems <= firstVisibleItemPosition + 3)) {
            loading = true;
            loadedCount = totalItems;
            view.setLoadingMore(true);
            loadItems();
        }
    }

    @Override
    public void onSortSelected(String filter) {

        // Picking the sort already in force does nothing, so no reload happens.
        if (StringUtils.isSameText(filter, searchText)) {
            return;
        }

        searchText = filter;
        loadedCount = 0;
        runOnUi(ReplacementSearchPresenter::setLoading);
        loadItems();
    }

    @Override
    public void onSelectionsChosen(Map<String, List<String>> selections) {

        if (isSameFilters(selections, filters)) {
            return;
        }

        runOnUi(ReplacementSearchPresenter::setLoadingForFilters);
        filters = selections;
        loadedCount = 0;
        loadItems();
    }

    @Override
    public void onSuggestionClick(String query) {
        runOnUi(ReplacementSearchPresenter::resetSuggestions);

        keyword = query;
        loadedCount = 0;
        // A new keyword clears the sort and the filters before the first page is fetched.
        searchText = "";
        filters = new HashMap<>();
        loadItems();

        AnalyticsTracker.trackClickEvent("search suggestion item select");
    }

    @Override
    public void onSubmit(String query) {
        runOnUi(ReplacementSearchPresenter::hideSuggestions);

        keyword = query;
        loadedCount = 0;
        searchText = "";
        filters = new HashMap<>();
        loadItems();
    }

    @Override
    public void onQueryChanged(String query) {

        runOnUi(view -> showSuggestions(query, view));
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public Map<String, List<String>> getFilters() {
        return filters;
    }

    ReplacementSearchPresenter() {
    }

    public void loadItems() {
        // seq holds this request's number; any later loadItems call raises requestSeq, and
        // showPage then ignores this response.
        final int seq = ++requestSeq;

        dataSource.getRemoteDataSource().searchMarketItems(keyword, loadedCount, mQuantityType, searchText, filters, new DataSource.MarketItemsLoadCallback() {
            @Override
            public void onError(ExceptionMessage exception) {
                loading = false;
                runOnUi(view -> hideLoading(view));
                // The error handler receives reload, which repeats the request with the current
                // keyword, filters and offset.
                handleException(exception, this::reload);
            }

            @Override
            public void onPage(List<MarketItem> items, int totalItems) {
                runOnUi(view -> showPage(items, totalItems, view));
            }

            @Override
            public void onEmpty() {
                loading = false;
                runOnUi(view -> showEmpty(view));
            }

            private void showPage(List<MarketItem> items, int totalItems, ReplacementSearchContract.View2 view) {
                if (seq != requestSeq) {
                    return;
                }
                // loadedCount still holds the offset this request used, because it is only
                // advanced below.
                if (loadedCount == 0) {
                    view.setLoading(false);
                    view.showResults(items);
                } else {
                    view.setLoadingMore(false);
                    view.appendResults(items);
                }
                loading = false;
                loadedCount = loadedCount + items.size();

                // Example: with 20 shown, 20 more arrive with totalItems 45, so loadedCount
                // becomes 40 and hasMore stays true. The next page of 5 makes 45 and stops paging.
                hasMore = loadedCount < totalItems;
            }

            private void reload() {
                loadItems();
            }

            private void showEmpty(ReplacementSearchContract.View2 view) {
                view.setLoading(false);
                view.setLoadingMore(false);
                view.showEmptyResult(keyword);
            }

            private void hideLoading(ReplacementSearchContract.View2 view) {
                view.setLoading(false);
                view.setLoadingMore(false);
            }
        });
    }

    private static void setLoading(ReplacementSearchContract.View2 view) {
        view.setLoading(true);
    }

    private static void setLoadingForFilters(ReplacementSearchContract.View2 view) {
        view.setLoading(true);
    }

    private static void showSuggestions(String query, ReplacementSearchContract.View2 view) {
        view.showSuggestionResults(query);
    }

    private static void resetSuggestions(ReplacementSearchContract.View2 view) {
        view.setLoading(true);
        view.setSuggestionVisible(false);
    }

    private static void hideSuggestions(ReplacementSearchContract.View2 view) {
        view.setLoading(true);
        view.setSuggestionVisible(false);
    }

    private boolean isSameFilters(Map<String, List<String>> selections, Map<String, List<String>> filters) {
        // Two maps that isEmptyMap reports as empty count as the same selection, so choosing no
        // filters again does not reload. Otherwise the maps must be equal by content.
        return (StringUtils.isEmptyMap(selections) && StringUtils.isEmptyMap(filters)) || (selections != null && selections.equals(filters));
    }
}
