/*
 * Groups the interfaces for the dialog that moves an order to another delivery time. The dialog
 * view shows delivery times and the slots of the selected one. The presenter receives taps from
 * both adapters, and the parent listener is told once a change has gone through.
 */
package com.rendatro.app.ui.modules.order.history.detail.change_delivery_time;

import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.adapters.DeliveryTimeAdapter;
import com.rendatro.app.ui.adapters.TimeSlotAdapter;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

public class ChangeDeliveryTimeContract {

    public interface ChangeDeliveryTimeParentListener {

        void onDeliveryTimeChanged();

    }

    /**
     * Merges both adapter selection listeners with the presenter role, so the dialog can hand one
     * presenter object to both adapters by casting it.
     */
    interface ChangeDeliveryTimeItemListener extends
            DeliveryTimeAdapter.TimeSelectionListener,
            TimeSlotAdapter.TimeSlotSelectionListener,
            MvpContract.Presenter<ChangeDeliveryTimeView> {

    }

    interface ChangeDeliveryTimeView extends MvpContract.View2 {

        void showDeliveryTimes(List<DeliveryTime> deliveryTimes);

        void setTimeSlots(List<TimeSlot> timeSlots);

        /**
         * Reached only from the presenter after the server accepts a slot; the dialog notifies its
         * parent and then dismisses itself.
         */
        void closeAfterChange();

        void refreshTimeSlots(List<TimeSlot> timeSlots);

    }

}
