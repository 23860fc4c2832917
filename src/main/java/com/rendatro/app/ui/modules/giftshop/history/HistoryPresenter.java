/*
 * Presenter that pages the gift history from the remote data source. onStart loads from the
 * current offset, and onScrolled asks for the next page when the user nears the end; each result
 * replaces the list when offset is 0 and is appended otherwise. The offset, loading and hasMore
 * fields are shared by these paths. While the presenter is registered, between attachView and
 * detachView, notifications of newly added items prepend a row.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryContract.HistoryViewContract> implements HistoryContract.HistoryPresenterContract {

    private int offset = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    HistoryPresenter() {
    }

    private static void deliverItem(GiftHistoryItem item, HistoryContract.HistoryViewContract view) {
        view.prependItem(item);
    }

    public void loadPage() {

        dataSource.getRemoteDataSource().getGiftHistory(offset, new DataSource.GiftHistoryPageCallback() {

            private void retry() {
                loadPage();
            }

            // offset counts the items already shown: at offset 20, a page of 10 with total 30
            // moves it to 30 and sets hasMore to false, which stops further scroll loads.
            private void deliverPage(List<GiftHistoryItem> items, int total, HistoryContract.HistoryViewContract view) {
                if (offset == 0) {
                    view.setLoading(false);
                    view.showItems(items);

                } else {
                    view.setLoading2(false);
                    view.appendItems(items);
                }

                loading = false;
                offset += items.size();
                hasMore = offset < total;
            }

            @Override
            public void onError(ExceptionMessage error) {
                loading = false;
                // Only later pages show the footer, so only they need it removed; retry reruns
                // loadPage with the offset unchanged.
                if (offset != 0) {
                    runOnUi(view -> view.setLoading2(false));
                }
                handleException(error, this::retry);
            }

            @Override
            public void onPage(List<GiftHistoryItem> items, int total) {
                runOnUi(view -> deliverPage(items, total, view));
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        loadPage();
    }

    @Override
    public void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItemPosition) {
        // Load the next page once the list is scrolled close to its end
        if (hasMore && !loading) {
            // With 20 items, 6 visible and the first visible at 11, 14 <= 14 triggers a load; with
            // the first visible at 10 it does not.
            if (totalItemCount - visibleItemCount <= firstVisibleItemPosition + 3) {
                loading = true;
                offset = totalItemCount;

                view.setLoading2(true);
                loadPage();
            }
        }
    }

    @Override
    public void onNotificationReceived(int id, Object... args) {
        if (id != NotificationCenter.GIFT_HISTORY_ITEM_ADDED) {
            return;
        }

        GiftHistoryItem giftHistoryItem = (GiftHistoryItem) args[0];
        if (giftHistoryItem == null) return;

        // Keeps offset equal to the number of rows held, now that one more is shown.
        offset++;
        runOnUi(view -> deliverItem(giftHistoryItem, view));
    }

    @Override
    public void attachView(HistoryContract.HistoryViewContract view) {
        super.attachView(view);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.GIFT_HISTORY_ITEM_ADDED);
    }

    @Override
    public void detachView() {

        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.GIFT_HISTORY_ITEM_ADDED);
        super.detachView();
    }
}
