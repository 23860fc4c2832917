/*
 * Loads delivery days from the remote data source as soon as the presenter starts. A successful
 * result first has days without time slots removed and then goes to the view on the UI thread,
 * which turns loading off and shows the list. On failure handleException receives
 * loadDeliveryTimes as its retry action, so a retry repeats the whole request.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class NextDeliveryTimePresenter extends BasePresenter<NextDeliveryTimeContract.View> implements NextDeliveryTimeContract.Presenter {

    NextDeliveryTimePresenter() {
    }

    @Override public void onStart() {
        super.onStart();

        loadDeliveryTimes();
    }

    private void loadDeliveryTimes() {
        dataSource.getRemoteDataSource().getDeliveryTimes(new DataSource.DeliveryTimesCallback() {
            @Override public void onResult(List<DeliveryTime> deliveryTimes) {
                // The list is filtered in place on the callback thread before being passed to the
                // UI thread, so the view only ever receives the filtered list.
                removeEmptyDays(deliveryTimes);
                runOnUi(view -> showDeliveryTimes(deliveryTimes, view));
            }

            @Override public void onError(ExceptionMessage exceptionMessage) {
                // The method reference lets the base handler run loadDeliveryTimes again; each
                // retry makes a new remote request with a new callback.
                handleException(exceptionMessage, NextDeliveryTimePresenter.this::loadDeliveryTimes);
            }
        });
    }

    private void removeEmptyDays(List<DeliveryTime> deliveryTimes) {
        // Covers a null or empty result: nothing is filtered and the list goes to the view
        // unchanged.
        if (StringUtils.isEmptyList(deliveryTimes))
            return;

        // Walking from the end keeps indices valid after a removal; for days [A(slots), B(no
        // slots), C(slots)] the loop removes index 1 and leaves [A, C].
        for (int i = deliveryTimes.size() - 1; i >= 0; i--)
            if (StringUtils.isEmptyList(deliveryTimes.get(i).getTimeSlots()))
                deliveryTimes.remove(i);
    }

    private static void showDeliveryTimes(List<DeliveryTime> deliveryTimes, NextDeliveryTimeContract.View view) {
        view.setLoading(false);
        view.showDeliveryTimes(deliveryTimes);
    }
}
