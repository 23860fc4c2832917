/*
 * Drives the change-delivery-time dialog. onStart fetches the order's delivery times, picks a
 * default time, and hands the view the list plus that time's slots. Tapping a different time makes
 * it the selection and refreshes the slots; tapping an available slot sends the change at once,
 * and on success the dialog closes through closeAfterChange. selectedDeliveryTime is the state
 * shared by the load callback, the tap handlers and isTimeAvailable. Failed requests go to
 * handleException together with a retry action that repeats the same call.
 */
package com.rendatro.app.ui.modules.order.history.detail.change_delivery_time;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.MvpContract;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.Collections;
import java.util.List;

public class ChangeDeliveryTimePresenter extends
        BasePresenter<ChangeDeliveryTimeContract.ChangeDeliveryTimeView>
        implements
        ChangeDeliveryTimeContract.ChangeDeliveryTimeItemListener {

    /**
     * Filled from the Bundle by the matching DataAccessor; both remote calls here send it as the
     * order identifier.
     */
    @AutoAccess(dataName = "order_code")
    String mOrderCode;
    /**
     * Kept on the presenter across reloads, so selectDefaultDeliveryTime leaves an earlier choice
     * in place.
     */
    private DeliveryTime selectedDeliveryTime;

    ChangeDeliveryTimePresenter() {
    }

    /**
     * Static so it can be passed to runOnView as a method reference.
     */
    private static void showLoading(ChangeDeliveryTimeContract.ChangeDeliveryTimeView view) {
        view.showProgress();
    }

    private void loadDeliveryTimes() {
        dataSource.getRemoteDataSource().getDeliveryTimes(mOrderCode, new DataSource.DeliveryTimesCallback() {
            private void applyDeliveryTimes(List<DeliveryTime> aDeliveryTimes,
                    ChangeDeliveryTimeContract.ChangeDeliveryTimeView aChangeDeliveryTimeView) {
                // setTimeSlots must follow showDeliveryTimes because the slot adapter is created
                // there; with an empty result and no earlier selection, the slots fall back to an
                // empty list.
                aChangeDeliveryTimeView.setLoading(false);
                aChangeDeliveryTimeView.showDeliveryTimes(aDeliveryTimes);
                aChangeDeliveryTimeView.setTimeSlots(selectedDeliveryTime != null
                        ? selectedDeliveryTime.getTimeSlots() : Collections.<TimeSlot>emptyList());
            }

            @Override
            public void onError(ExceptionMessage message) {
                // The retry action passed along re-issues the same delivery-times request for
                // mOrderCode.
                handleException(message, this::retry);
            }

            private void retry() {
                loadDeliveryTimes();
            }

            @Override
            public void onResult(List<DeliveryTime> deliveryTimes) {
                // selectDefaultDeliveryTime falls back to element 0, so it is only called when the
                // list is non-empty.
                if (!StringUtils.isEmptyList(deliveryTimes)) {
                    selectDefaultDeliveryTime(deliveryTimes);
                }
                runOnView(changeDeliveryTimeView -> applyDeliveryTimes(deliveryTimes,
                        changeDeliveryTimeView));
            }

        });
    }

    // Keeps an existing selection; otherwise picks the first delivery time with an available slot, else the first one.
    private void selectDefaultDeliveryTime(List<DeliveryTime> deliveryTimes) {
        // Example: for times A with no slots, B whose slots are all unavailable and C with one
        // available slot, the loop skips A, scans B without a hit and stops at C; if C had no
        // available slot either, the fallback below picks A.
        outer:
        for (DeliveryTime deliveryTime : deliveryTimes) {
            if (selectedDeliveryTime != null) {
                break;
            }
            List<TimeSlot> timeSlots = deliveryTime.getTimeSlots();
            if (StringUtils.isEmptyList(timeSlots)) {
                continue;
            }
            for (TimeSlot timeSlot : timeSlots) {
                if (timeSlot.isAvailable()) {
                    selectedDeliveryTime = deliveryTime;
                    break outer;
                }
            }
        }
        if (selectedDeliveryTime == null) {
            selectedDeliveryTime = deliveryTimes.get(0);
        }
    }

    private void changeDeliveryTime(TimeSlot timeSlot) {
        // Progress is shown before the request and hidden again in both callbacks.
        runOnView(ChangeDeliveryTimePresenter::showLoading
        );
        dataSource.getRemoteDataSource().changeDeliveryTime(mOrderCode, timeSlot.getUid(),
                new DataSource.VoidCallback() {
                    private void retryChange(TimeSlot aTimeSlot) {
                        changeDeliveryTime(aTimeSlot);
                    }

                    @Override
                    public void onDone() {
                        // Progress is hidden first, then the dialog notifies its parent and
                        // closes, and only then is the success message requested.
                        runOnView(changeDeliveryTimeView -> {
                            changeDeliveryTimeView.hideProgress();
                            changeDeliveryTimeView.closeAfterChange();
                            changeDeliveryTimeView
                                    .showMessageId(R.string.toast_delivery_time_changed_successfully);
                        });
                    }

                    @Override
                    public void onError(ExceptionMessage message) {
                        runOnView(MvpContract.View2::hideProgress);
                        // The retry resubmits the same slot, and changeDeliveryTime shows progress
                        // again.
                        handleException(message, () -> this.retryChange(timeSlot));
                    }

                });
    }

    @Override
    public void onTimeSlotSelected(TimeSlot timeSlot) {
        // Taps on unavailable slots are ignored; an available slot is submitted straight away with
        // no confirmation step.
        if (timeSlot.isAvailable()) {
            changeDeliveryTime(timeSlot);
        }
    }

    @Override
    public boolean isTimeSlotSelected(TimeSlot timeSlot) {
        return false;
    }

    @Override
    public void onTimeSelected(DeliveryTime deliveryTime) {
        // isTimeAvailable is true only for the current selection, so tapping the selected time
        // does nothing, while any other time becomes the selection and its slots replace the shown
        // ones.
        if (!isTimeAvailable(deliveryTime)) {
            selectedDeliveryTime = deliveryTime;
            view.refreshTimeSlots(deliveryTime.getTimeSlots());
        }
    }

    @Override
    public boolean isTimeAvailable(DeliveryTime deliveryTime) {
        // With no selection yet, every delivery time reports false.
        return selectedDeliveryTime != null && selectedDeliveryTime.equals(deliveryTime);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start issues a fresh fetch, after the base class has finished its own start work.
        loadDeliveryTimes();
    }
}
