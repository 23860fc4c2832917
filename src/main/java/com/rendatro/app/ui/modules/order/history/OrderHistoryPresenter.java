/*
 * Loads order history page by page from the remote data source and decides when the next page is
 * due. onStart asks for the first page and onListScrolled for later ones. Each reply runs on the
 * UI thread, showing or appending the page, then advances pageOffset and recomputes hasMore
 * against the reported total.
 */
package com.rendatro.app.ui.modules.order.history;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.OrderHistory;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.PushSetup;

import java.util.List;

public class OrderHistoryPresenter extends BasePresenter<OrderHistoryContract.View>
        implements OrderHistoryContract.Presenter {

    /**
     * pageOffset counts orders received so far and is the offset sent with each request; loading
     * blocks overlapping scroll-triggered requests; hasMore turns false once the offset reaches
     * the total.
     */
    private int pageOffset = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    OrderHistoryPresenter() {
    }

    @Override
    public void onStart() {
        loadNextPage();
    }

    private void loadNextPage() {
        dataSource.getRemoteDataSource().getOrderHistory(pageOffset, new DataSource.OrderHistoryCallback() {
            @Override
            public void onPage(List<OrderHistory> orderHistories, int total) {
                runOnUi(view -> onPageLoaded(orderHistories, total, view));
            }

            private void onPageLoaded(List<OrderHistory> orderHistories,
                                      int total, OrderHistoryContract.View view) {
                // An offset of 0 means this reply is the first page, so the list is built instead
                // of appended to.
                if (pageOffset == 0) {
                    if(!StringUtils.isEmptyList(orderHistories)){
                        PushSetup.setTagEnabled("buying-customer");
                    }
                    view.setLoading(false);
                    view.showOrders(orderHistories);
                } else {
                    view.setLoadingState(false);
                    view.appendOrders(orderHistories);
                }
                loading = false;
                pageOffset += orderHistories.size();
                // With a total of 45 and pages of 20, two pages give an offset of 40, still below
                // 45; the third brings it to 45 and further scrolling requests nothing.
                hasMore = pageOffset < total;
            }

            @Override
            public void onError(ExceptionMessage e) {
                loading = false;
                runOnUi(view -> {
                    // Only later pages have a loading footer to remove; the first page has no
                    // footer.
                    if (pageOffset != 0) {
                        view.setLoadingState(false);
                    }
                });
                handleException(e, () -> retryLoad());
            }

            private void retryLoad() {
                loadNextPage();
            }
        });
    }

    @Override
    public void onListScrolled(int totalItemCount, int visibleItemCount, int pastVisibleItem) {
        // Load the next page once the list is scrolled to within three items of its end
        if (hasMore && !loading && totalItemCount - visibleItemCount <= (pastVisibleItem + 3)) {
            loading = true;
            pageOffset = totalItemCount;
            view.setLoadingState(true);
            loadNextPage();
        }
    }

}
