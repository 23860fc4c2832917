/*
 * Loads one order by its code, pushes it to the detail view and handles cancelling it. onStart
 * shows the code in the title and calls reloadOrder, which the view also triggers after a
 * delivery-time change. cancelOrder shows loading, sends the reason and reloads on success, with
 * view updates posted through runOnUi. Errors go to handleException with a retry that repeats the
 * same call.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.OrderDetail;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View>
        implements OrderDetailContract.Presenter {

    /**
     * Filled from a bundle's "order_code" entry by OrderDetailPresenter$$DataAccessor, which also
     * writes it back on save; every request here uses it.
     */
    @AutoAccess(dataName = "order_code")
    String mOrderCode;

    OrderDetailPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        runOnUi(this::showOrderCode);
        reloadOrder();
    }

    private void showOrderCode(OrderDetailContract.View view) {
        view.showTitle(mOrderCode);
    }

    @Override
    public void reloadOrder() {
        dataSource.getRemoteDataSource().getOrderDetail(mOrderCode, new DataSource.OrderDetailCallback() {
            @Override
            public void onResult(OrderDetail orderDetail) {
                runOnUi(view -> {
                    renderOrderDetail(orderDetail, view);
                });
                // Tracking runs on the callback's thread, outside the block posted through
                // runOnUi.
                AnalyticsTracker.trackOrderStatusView(orderDetail);
            }

            private void renderOrderDetail(OrderDetail orderDetail, OrderDetailContract.View view) {
                if (orderDetail.isCanCancel()) {
                    view.showCancelButton();
                }
                if (orderDetail.isCanChangeDeliveryTime()) {
                    view.showChangeDeliveryTime();
                }
                // Review is offered only for a completed order not yet reviewed; any other status,
                // or a prior review, hides it.
                view.showReviewButton("completed".equals(orderDetail.getStatus())
                        && !orderDetail.isReviewedThisOrder());
                view.showOrderSummary(orderDetail.getStatus(), orderDetail.getCancelReason());


                view.showDeliveryTime(orderDetail.getDeliveryTime());
                view.showRegion(orderDetail.getRegion(), orderDetail.getAddress());
                view.showItems(orderDetail.getInvoice().getItems());
                view.showFactor(orderDetail.getInvoice().getFactor());
                // Loading ends only after every section is filled.
                view.setLoading(false);
            }

            @Override
            public void onError(ExceptionMessage e) {
                handleException(e, () -> retryReload());
            }

            private void retryReload() {
                reloadOrder();
            }
        });
    }

    @Override
    public String getOrderCode() {
        return mOrderCode;
    }

    @Override
    public void cancelOrder(String cancelReason) {
        // Loading is shown before the request goes out; the render after reloadOrder ends it.
        runOnUi(OrderDetailPresenter::showLoading);
        dataSource.getRemoteDataSource().cancelOrder(mOrderCode, cancelReason, new DataSource.EmptyCallback() {
            @Override
            public void onDone() {
                runOnUi(OrderDetailPresenter::showCanceledMessage);
                // The success message is posted first, then the order is fetched again to show its
                // new status.
                reloadOrder();
            }

            @Override
            public void onError(ExceptionMessage e) {
                // The order is loaded again, which ends loading; the retry resends the same reason.
                reloadOrder();
                handleException(e, () -> retryCancel(cancelReason));
            }

            private void retryCancel(String cancelReason) {
                cancelOrder(cancelReason);
            }
        });
    }

    private static void showLoading(OrderDetailContract.View view) {
        view.setLoading(true);
    }

    private static void showCanceledMessage(OrderDetailContract.View view) {
        view.showMessageId(R.string.toast_order_canceled_successfully);
    }

}
