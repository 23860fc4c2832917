package com.rendatro.app.ui.modules.order.history.detail;

import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.history.detail.change_delivery_time.ChangeDeliveryTimeContract;

import java.util.List;

/**
 * Contract between the order detail screen and its presenter.
 */
interface OrderDetailContract {

    /**
     * Extends the delivery-time parent listener, so this screen receives onDeliveryTimeChanged
     * when the change-time dialog shown from it succeeds.
     */
    interface OrderDetailView extends MvpContract.View2,
            ChangeDeliveryTimeContract.ChangeDeliveryTimeParentListener {

        void showOrderSummary(String orderCode, String orderTitle);

        void openDeliveryTimeDialog();

        void showMessage2(String messageId);

        void showRegion(Region region, String currency);

        void showFactor(Factor factor);

        void showItems(List<MarketItem> items);

        void showDeliveryTime(OrderDeliveryTime deliveryTime);

        void refreshOrder();

        void setLoading4(boolean loading);
    }

    interface OrderDetailPresenter extends MvpContract.Presenter<OrderDetailView> {

        /**
         * The order code the presenter loads and reloads.
         */
        void setOrderCode(String orderCode);

        String getOrderCode();

        void reloadOrder();

    }

}
