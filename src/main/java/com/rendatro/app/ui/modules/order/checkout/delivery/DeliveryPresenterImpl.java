/*
 * Keeps the user's delivery time and time slot choice for checkout. Loading fetches delivery times
 * remotely and keeps or picks a selected time. It then tells the view, on the UI thread, to show
 * the times and that time's slots and to stop loading. Selecting a time swaps the visible slots.
 * Selecting an available slot stores it in AppData, notifies the place order screen and records
 * analytics.
 */
package com.rendatro.app.ui.modules.order.checkout.delivery;

import android.support.annotation.NonNull;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderPresenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.Collections;
import java.util.List;

public class DeliveryPresenterImpl extends BasePresenter<DeliveryContract.DeliveryView> implements DeliveryContract.DeliveryPresenter
{
    /**
     * Kept across reloads and matched by equals against each new list, so the choice survives a
     * refresh.
     */
    private DeliveryTime selectedDeliveryTime;
    private TimeSlot     selectedTimeSlot;

    /**
     * Package private; DeliveryFragment.newPresenter creates it.
     */
    DeliveryPresenterImpl()
    {
    }

    @Override
    public void loadDeliveryTimes()
    {
        DataSource
                .DeliveryTimesCallback callback = new DataSource.DeliveryTimesCallback()
        {
            @Override
            public void onResult(@NonNull List<DeliveryTime> deliveryTimes)
            {
                // When the list is empty, the current selection is left as it is.
                if (!StringUtils.isEmptyList(deliveryTimes))
                {
                    if (selectedDeliveryTime == null)
                    {
                        selectDefaultDeliveryTime(deliveryTimes);
                    }
                    else
                    {
                        restoreSelectedDeliveryTime(deliveryTimes);
                    }
                }

                // The selection is settled before switching to the UI thread, so the view reads
                // the final choice. With no selection, the slot list is shown empty.
                runOnUi(view ->
                        {
                            view.showDeliveryTimes(deliveryTimes);
                            view.showTimeSlots(selectedDeliveryTime != null
                                    ? selectedDeliveryTime.getTimeSlots()
                                    : Collections.<TimeSlot>emptyList());
                            view.setLoading(false);
                        }
                );
            }

            @Override
            public void onError(@NonNull ExceptionMessage exceptionMessage)
            {
                // The retry reruns the whole load with a fresh callback.
                handleException(exceptionMessage, this::retry);
            }

            private void retry()
            {
                loadDeliveryTimes();
            }
        };

        dataSource.getRemoteDataSource().getDeliveryTimes(callback);
    }

    /**
     * Picks the first delivery time that has any available slot; if none has one, it falls back to
     * the first entry, so the list must not be empty. Example: for times A (all slots full) and B
     * (second slot free), B is chosen; if B were full too, A would be chosen.
     */
    private void selectDefaultDeliveryTime(@NonNull List<DeliveryTime> deliveryTimes)
    {
        for (DeliveryTime deliveryTime : deliveryTimes)
        {
            final List<TimeSlot> timeSlots = deliveryTime.getTimeSlots();

            if (!StringUtils.isEmptyList(timeSlots))
            {
                for (TimeSlot timeSlot : timeSlots)
                {
                    if (timeSlot.isAvailable())
                    {
                        selectedDeliveryTime = deliveryTime;
                        return;
                    }
                }
            }
        }
        selectedDeliveryTime = deliveryTimes.get(0);
    }

    private void restoreSelectedDeliveryTime(@NonNull List<DeliveryTime> deliveryTimes)
    {
        // indexOf compares with equals, so the matching entry is swapped for the fresh instance
        // from the new list, whose slots carry the latest data.
        final int position = deliveryTimes.indexOf(selectedDeliveryTime);

        if (position > -1)
        {
            selectedDeliveryTime = deliveryTimes.get(position);
        }
        else
        {
            // A previous choice that is no longer offered is replaced using the default rule.
            selectDefaultDeliveryTime(deliveryTimes);
        }
    }

    @Override
    public void onTimeSelected(@NonNull DeliveryTime deliveryTime)
    {
        // isTimeAvailable is true only for the current selection, so tapping the already selected
        // time does nothing.
        if (!isTimeAvailable(deliveryTime))
        {
            selectedDeliveryTime = deliveryTime;
            view.updateTimeSlots(deliveryTime.getTimeSlots());
        }
    }

    @Override
    public void onTimeSlotSelected(@NonNull TimeSlot timeSlot)
    {
        // Taps on unavailable slots are ignored and leave the previous choice in place.
        if (!timeSlot.isAvailable())
        {
            return;
        }

        selectedTimeSlot = timeSlot;
        // The slot is stored globally as well, and then the place order screen is notified through
        // its event bus.
        AppData.INSTANCE.setTimeSlot(timeSlot);

        PlaceOrderPresenter.PlaceOrderEventBus.dispatch(PlaceOrderPresenter.PlaceOrderEventBus.timeSlotEvent);
        AnalyticsTracker.trackTimeSlotSelect(timeSlot);
    }

    @Override
    public boolean isTimeAvailable(@NonNull DeliveryTime deliveryTime)
    {
        // True only when deliveryTime equals the current selection, and false while nothing is
        // selected.
        return selectedDeliveryTime != null && selectedDeliveryTime.equals(deliveryTime);
    }

    @Override
    public boolean isTimeSlotSelected(@NonNull TimeSlot timeSlot)
    {
        return selectedTimeSlot != null && selectedTimeSlot.equals(timeSlot);
    }
}
