/*
 * Drives the purchase dialog: on start it pushes the stored gift to the view, and purchase sends
 * the gift id to the remote data source. A success deducts the price from the locally held gift
 * points, posts points-changed and purchased events, then tells the view. A failure clears the
 * loading state and hands the error to handleException, with a retry that repeats the whole
 * purchase. View work goes through runOnUi, which passes the view to each callback.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class PurchaseGiftPresenter extends BasePresenter<PurchaseContract.PurchaseView> implements PurchaseContract.PurchasePresenter {

    /**
     * Filled from the "gift_item" data; it must be non-null before onStart and before onResult,
     * since both read it.
     */
    @AutoAccess(dataName = "gift_item")
    GiftItem mGiftItem;

    @Override
    public void onStart() {
        super.onStart();
        runOnUi(this::showGiftItem);
    }

    private void showGiftItem(PurchaseContract.PurchaseView purchaseView) {
        purchaseView.showGift(mGiftItem);
    }

    @Override
    public void purchase(String giftProductUid) {
        // Loading is switched off only on error; on success the view closes itself instead.
        runOnUi(PurchaseGiftPresenter::showLoading);
        dataSource.getRemoteDataSource().purchaseGift(giftProductUid, new DataSource.GiftHistoryItemCallback() {
            @Override
            public void onResult(GiftHistoryItem giftHistoryItem) {
                // The balance is updated before the events are posted, so a listener that reads
                // AppData sees the new value.
                deductGiftPoints();
                NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_GIFT_POINTS_CHANGED);
                NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_GIFT_PURCHASED, giftHistoryItem);
                runOnUi(ui -> {
                    showPurchaseSuccess(giftHistoryItem, ui);
                });
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                runOnUi(PurchaseGiftPresenter::hideLoading);
                handleException(exceptionMessage, () -> retryPurchase(giftProductUid));
            }
        });
    }

    private void retryPurchase(String giftProductUid) {
        purchase(giftProductUid);
    }

    /**
     * Example: with 500 points and a gift price of 120, the stored balance becomes 380; no lower
     * bound is applied here.
     */
    private void deductGiftPoints() {
        long giftPrice = mGiftItem.getPoint();
        long currentGiftPoints = AppData.INSTANCE.getGiftPoint();
        AppData.INSTANCE.setGiftPoint(currentGiftPoints - giftPrice);
    }

    /**
     * These helpers are static and take the view as their argument, so they fit runOnUi as method
     * references.
     */
    private static void showLoading(PurchaseContract.PurchaseView purchaseView) {
        purchaseView.setLoading(true);
    }

    private static void showPurchaseSuccess(GiftHistoryItem giftHistoryItem, PurchaseContract.PurchaseView purchaseView) {
        purchaseView.showPurchaseSuccess(giftHistoryItem);
    }

    private static void hideLoading(PurchaseContract.PurchaseView purchaseView) {
        purchaseView.setLoading(false);
    }
}
