/*
 * Loads previously bought items from the remote data source page by page and drives the view with
 * them. offset, isLoading and hasMore are shared between the scroll handler and the load callback.
 * onStart fetches from the current offset, and each scroll near the end starts at most one further
 * request. Each successful page advances offset and recomputes hasMore from the server's total.
 */
package com.rendatro.app.ui.modules.home.my_items.previous_bought_items;

import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;

import java.util.List;

public class PreviousBoughtItemsPresenter extends BasePresenter<PreviousBoughtItemsContract.View2> implements PreviousBoughtItemsContract.Presenter {
    private int offset = 0;
    private boolean isLoading = false;
    private boolean hasMore = true;

    PreviousBoughtItemsPresenter() {
    }

    private void fetchItems() {
        dataSource.getRemoteDataSource()
                .loadPreviousBoughtItems(offset, new DataSource.MarketItemsListCallback() {
                    @Override
                    public void onError(final ExceptionMessage errorMessage) {
                        isLoading = false;
                        // Only later pages show a footer, so only they need it removed. A retry
                        // repeats the request at the same offset.
                        if (offset != 0) {
                            runOnUi(view -> view.setLoadingMore(false));
                        }
                        PreviousBoughtItemsPresenter.this.handleException(errorMessage, () -> retry());
                    }

                    @Override
                    public void onPage(final List<MarketItem> items, final int total) {
                        if (!items.isEmpty()) {
                            // Any non-empty page enables this push tag.
                            PushSetup.setTagEnabled("buying-customer");
                        }

                        runOnUi(view -> showPage(items, total, view));
                    }

                    private void showPage(List<MarketItem> items, int total, PreviousBoughtItemsContract.View2 view) {
                        // An offset of zero means the first page: clear the full-screen loading
                        // state and replace the list.
                        if (offset == 0) {
                            view.setLoading(false);
                            view.showItems(items);
                        } else {
                            view.setLoadingMore(false);
                            view.appendItems(items);
                        }
                        isLoading = false;
                        // Example: offset 20 plus a page of 10 with total 30 gives offset 30 and
                        // hasMore false, so scrolling stops requesting.
                        offset += items.size();
                        hasMore = offset < total;
                    }

                    private void retry() {
                        fetchItems();
                    }
                });
    }

    private static void openItemDetail(MarketItem item, PreviousBoughtItemsContract.View2 view) {
        view.openMarketItem(item);
    }

    @Override
    public void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItemPosition) {
        if (hasMore && !isLoading) {
            // Load the next page once the end of the list comes within three items
            int differenceItemCount = totalItemCount - visibleItemCount;
            if (differenceItemCount <= firstVisibleItemPosition + 3) {
                isLoading = true;
                // The next page continues from the row count that the list reports.
                offset = totalItemCount;
                runOnUi(PreviousBoughtItemsPresenter::showLoading);
                fetchItems();
            }
        }
    }

    private static void showLoading(PreviousBoughtItemsContract.View2 view) {
        view.setLoadingMore(true);
    }

    @Override
    public void onItemClick(int position, MarketItem item) {
        runOnUi(view -> openItemDetail(item, view));
        AnalyticsTracker.trackMarketItemEvent("View Page", "item select", item);
    }

    @Override
    public void onStart() {
        fetchItems();
    }
}
