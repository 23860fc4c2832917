/*
 * Turns a scanned barcode into a remote market item lookup. Scan results arrive through
 * handleResult, and the isProcessing flag lets only one lookup run at a time. The flag is cleared
 * on a result or on a 406 status. The view shows loading during the lookup and then either opens
 * the item or resumes scanning.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner;

import com.google.zxing.Result;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;

public class BarcodeScannerPresenter extends BasePresenter<BarcodeScannerContract.View> implements BarcodeScannerContract.Presenter {
    /**
     * Set when a lookup starts and cleared on a result or a 406; for other errors it stays set, so
     * new scans are ignored while handleException offers a retry of the same barcode.
     */
    private boolean isProcessing = false;

    BarcodeScannerPresenter() {
    }

    @Override public void handleResult(Result rawResult) {
        // Ignore further scan results while a lookup is still running
        if (isProcessing) {
            return;
        }

        isProcessing = true;
        searchBarcode(rawResult.getText());
    }

    private void searchBarcode(String scannedBarcode) {
        // Loading is shown on the UI thread before the request is made, because the view methods
        // are only called through runOnUi.
        runOnUi(BarcodeScannerPresenter::showLoading);
        dataSource.getRemoteDataSource().getMarketItemByBarcode(scannedBarcode, new DataSource.MarketItemCallback() {
            @Override public void onResult(MarketItem marketItem) {
                // The flag is cleared before the item is shown, although the view finishes the
                // scanner once it opens the item.
                isProcessing = false;
                runOnUi(view -> showItem(marketItem, view));
            }

            @Override public void onError(ExceptionMessage exceptionMessage) {
                runOnUi(BarcodeScannerPresenter::hideLoading);

                // 406 Not Acceptable: allow scanning another barcode
                if (406 == exceptionMessage.getStatusCode()) {
                    isProcessing = false;
                    runOnUi(BarcodeScannerContract.View::resumeScanning);
                }

                // This runs for a 406 as well, after scanning has already been resumed; the retry
                // action repeats the lookup with the same scanned text.
                handleException(exceptionMessage, () -> retry(scannedBarcode));
            }
        });
    }

    private void retry(String scannedBarcode) {
        // A retry goes through searchBarcode again, which shows loading again and creates a new
        // callback.
        searchBarcode(scannedBarcode);
    }

    private static void showItem(MarketItem marketItem, BarcodeScannerContract.View view) {
        view.setLoading(false);
        view.showMarketItem(marketItem);
    }

    private static void showLoading(BarcodeScannerContract.View view) {
        view.setLoading(true);
    }

    private static void hideLoading(BarcodeScannerContract.View view) {
        view.setLoading(false);
    }
}
