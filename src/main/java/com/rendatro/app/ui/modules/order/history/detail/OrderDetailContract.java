/*
 * Declares how the order detail screen and its presenter talk. The presenter loads one order and
 * pushes its summary, title, region with currency, invoice factor, items, delivery time and button
 * states into the view. The view also acts as the parent that the change-delivery-time dialog
 * notifies after a successful change, and the presenter can then reload the order.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.history.detail.change_delivery_time.ChangeDeliveryTimeContract;

import java.util.List;

interface OrderDetailContract {

    /**
     * Extending ChangeDeliveryTimeParentListener is what lets the change-delivery-time dialog,
     * shown from this screen, call back into it through onDeliveryTimeChanged.
     */
    interface View extends MvpContract.View2,
            ChangeDeliveryTimeContract.ChangeDeliveryTimeParentListener {

        void showOrderSummary(String orderCode, String orderTitle);

        void showCancelButton();

        void showTitle(String orderCode);

        void showRegion(Region region, String currency);

        void showFactor(Factor factor);

        void showItems(List<MarketItem> items);

        void showDeliveryTime(OrderDeliveryTime deliveryTime);

        void showChangeDeliveryTime();

        void showReviewButton(boolean visible);
    }

    interface Presenter extends MvpContract.Presenter<View> {

        /**
         * Cancels the order the presenter loads, with the reason the user typed.
         */
        void cancelOrder(String cancelReason);

        String getOrderCode();

        void reloadOrder();

    }

}
