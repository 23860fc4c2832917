/*
 * Loads the gift categories when the presenter starts and relays purchase results to the view. A
 * load puts the view into its loading state and asks the remote data source for categories. On
 * success it clears loading and hands over the list; on error it passes the error and a retry
 * action to handleException, and the retry repeats the whole load. Every view update goes through
 * runOnUi.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

import java.util.List;

public class GiftPresenter extends BasePresenter<GiftContract.View> implements GiftContract.Presenter {

    GiftPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        loadCategories();
    }

    public void loadCategories() {
        runOnUi(GiftPresenter::showLoading);
        dataSource.getRemoteDataSource().getGiftCategories(new DataSource.GiftCategoriesCallback() {
            @Override
            public void onResult(List<GiftCategory> data) {
                runOnUi(view -> showCategories(data, view));
            }

            @Override
            public void onError(ExceptionMessage message) {
                // this::retry refers to the callback's own retry method, which starts a fresh
                // loadCategories and so sets loading again.
                handleException(message, this::retry);
            }

            private void showCategories(List<GiftCategory> data, GiftContract.View view) {
                view.setLoading(false);
                view.showCategories(data);
            }

            private void retry() {
                loadCategories();
            }
        });
    }

    private static void showLoading(GiftContract.View view) {
        view.setLoading(true);
    }

    @Override
    public void onGiftPurchased(GiftHistoryItem historyItem) {
        // Called by the purchase dialog when a purchase completes; the success dialog is opened
        // through runOnUi.
        runOnUi(view -> dispatchPurchaseSuccess(historyItem, view));
    }

    private static void dispatchPurchaseSuccess(GiftHistoryItem h, GiftContract.View view) {
        view.showPurchaseSuccess(h);
    }
}
