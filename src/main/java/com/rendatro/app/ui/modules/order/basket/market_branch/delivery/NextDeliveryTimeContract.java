/*
 * Defines the MVP pair for the next-delivery-time screen; the view's only own method receives the
 * delivery days to display.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

interface NextDeliveryTimeContract {

    interface View extends MvpContract.View2 {
        void showDeliveryTimes(List<DeliveryTime> deliveryTimes);
    }

    interface Presenter extends MvpContract.Presenter<View> { }
}
