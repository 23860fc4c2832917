/*
 * Declares the view and presenter pair for choosing a delivery time and then one of its time
 * slots. The presenter also acts as the selection listener of both adapters, so taps in either
 * list go straight to it.
 */
package com.rendatro.app.ui.modules.order.checkout.delivery;

import android.support.annotation.NonNull;

import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.adapters.DeliveryTimeAdapter;
import com.rendatro.app.ui.adapters.TimeSlotAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;

import java.util.List;

interface DeliveryContract
{
    interface DeliveryView extends MvpContract.View2, ExpandableListHeaderLayout.ExpandListener
    {
        void showDeliveryTimes(@NonNull List<DeliveryTime> deliveryTimes);

        void showTimeSlots(@NonNull List<TimeSlot> timeSlots);

        void updateTimeSlots(@NonNull List<TimeSlot> timeSlots);
    }

    interface DeliveryPresenter extends DeliveryTimeAdapter.TimeSelectionListener, TimeSlotAdapter.TimeSlotSelectionListener, MvpContract.Presenter<DeliveryView>
    {
        /**
         * The view calls this each time its header expands. Results come back through
         * showDeliveryTimes and showTimeSlots.
         */
        void loadDeliveryTimes();
    }
}
