/*
 * Pairs the scanner view with a presenter that also acts as the ScannerView result handler, so the
 * activity can hand the presenter directly to the scanner.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.barcode_scanner;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.scanner.ScannerView;

class BarcodeScannerContract {

    interface View extends MvpContract.View2 {
        void showMarketItem(MarketItem marketItem);

        void resumeScanning();
    }

    interface Presenter extends MvpContract.Presenter<View>, ScannerView.ResultHandler { }
}
