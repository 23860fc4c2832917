/*
 * Drives the checkout screen. onStart registers with the nested event bus, shows the branch,
 * balance and back-press state, and fetches the balance through placeOrder when the gift shop is
 * on and no order code exists. submitOrder checks out mOrderCode and hands the bank redirect,
 * action and order code to the view. Each remote failure goes to handleException with a lambda
 * that repeats the same call. detachView clears the time slot, the submitted off code and the bus
 * listener.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.api.CheckoutResponse;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.ViewCallback;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class PlaceOrderPresenter
        extends BasePresenter<PlaceOrderContract.View2>
        implements PlaceOrderContract.Presenter {

    @AutoAccess(dataName = "order_code")
    String mOrderCode;

    PlaceOrderPresenter() {
    }

    /**
     * These static helpers are passed as method references to runOnView, which calls them with the
     * view.
     */
    private static void setLoadingVisible(PlaceOrderContract.View2 view) {
        view.setGiftPointLoading(true);
    }

    private static void setSubmitLoadingVisible(PlaceOrderContract.View2 view) {
        view.setSubmitLoading(true);
    }

    @Override
    public void onEventSelected(String eventName) {
        // Maps a bus event name to a view navigation call. equals is called on the constants, so a
        // null or unknown name gives a null callback and nothing runs.
        ViewCallback<PlaceOrderContract.View2> callback =
                PlaceOrderEventBus.completeSignupEvent.equals(eventName) ? PlaceOrderContract.View2::openSignup :
                        PlaceOrderEventBus.addressEvent.equals(eventName) ? PlaceOrderContract.View2::openAddressPicker :
                                PlaceOrderEventBus.timeSlotEvent.equals(eventName) ? PlaceOrderContract.View2::openTimeSlotPicker : null;

        if (callback != null)
            runOnView(callback);
    }

    @Override
    public void placeOrder(boolean useBalance) {
        runOnView(PlaceOrderPresenter::setLoadingVisible);
        // The remote call returns a long, which the view shows as the balance. Both the general
        // and the gift-point loading indicators are then hidden.
        dataSource.getRemoteDataSource().placeOrder(useBalance, new DataSource.LongCallback() {

            @Override
            public void onResult(long result) {
                DeviceUtils.sleepMillis(500);
                runOnView(view -> {
                    view.setLoading(false);
                    view.setGiftPointLoading(false);
                    view.showBalance(result);
                });
            }

            @Override
            public void onError(ExceptionMessage error) {
                handleException(error, () -> placeOrder(useBalance));
            }
        });
    }

    @Override
    public void submitOrder(boolean useBalance, boolean isChoice) {
        runOnView(PlaceOrderPresenter::setSubmitLoadingVisible);
        dataSource.getRemoteDataSource().checkout(mOrderCode, useBalance, isChoice, new DataSource.CheckoutCallback() {

            @Override
            public void onResult(CheckoutResponse response) {
                runOnView(view -> {
                    view.showPaymentResult(response.isRedirectToBank(), response.getAction(), response.getOrderCode());
                    view.setSubmitLoading(false);
                });
            }

            @Override
            public void onError(ExceptionMessage error) {
                // The submit spinner is hidden before handleException. A retry calls submitOrder
                // again and shows the spinner anew.
                runOnView(view -> view.setSubmitLoading(false));
                handleException(error, () -> submitOrder(useBalance, isChoice));
            }
        });
        // This runs right after the request is issued, not after its result. Every call, retries
        // included, is therefore tracked once whatever the outcome.
        AnalyticsTracker.trackCheckoutFinalize(isChoice);
    }

    @Override
    public boolean isSignupCompleted() {
        return AppData.INSTANCE.signupCompleted();
    }

    @Override
    public void detachView() {
        // These AppData values and the bus listener are cleared before super.detachView. A later
        // checkout then starts without the old time slot or code, and dispatched events no longer
        // reach this presenter.
        AppData.INSTANCE.setSubmittedOffCode(null);
        AppData.INSTANCE.setTimeSlot(null);
        PlaceOrderEventBus.release();
        super.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        PlaceOrderEventBus.setListener(this);
        MarketBranch branch = AppData.INSTANCE.getSelectedBranch();
        String branchTitle = branch == null ? "" : branch.getTitle();
        view.showBranch(branchTitle);

        // With no order code, the view shows the address-selected state. With one, only back-press
        // handling is reset.
        if(StringUtils.isBlank(mOrderCode)) {
            view.showAddressSelected();
        } else {
            view.resetBackPressed();
        }

        long total = AppData.INSTANCE.getFinancialBalance();
        view.showOrderCode(total);
        // The remote balance is fetched only when the gift shop is enabled and there is no order
        // code. Otherwise the general loading indicator is just hidden.
        if(AppData.INSTANCE.isGiftShopEnable() && StringUtils.isBlank(mOrderCode)) {
            placeOrder(false);
        } else {
            view.setLoading(false);
        }
    }

    @Override
    public boolean hasAddress() {
        return AppData.INSTANCE.getAddress() != null;
    }

    @Override
    public boolean hasTimeSlot() {
        return AppData.INSTANCE.getTimeSlot() != null;
    }

    /**
     * Forwards selection events to the presenter currently attached to the checkout screen.
     */
    public static class PlaceOrderEventBus {

        public static String completeSignupEvent = "event_select_complete_signup";
        public static String addressEvent = "event_select_address";
        public static String timeSlotEvent = "event_select_time_slot";

        private static volatile PlaceOrderEventBus instance;
        private PlaceOrderContract.Presenter listener;

        /**
         * Double-checked lazy creation: the volatile field lets the unlocked first check see a
         * fully built instance, and the lock ensures only one instance is made.
         */
        public static PlaceOrderEventBus getInstance() {
            if (instance == null) {
                synchronized (PlaceOrderEventBus.class) {
                    if (instance == null)
                        instance = new PlaceOrderEventBus();
                }
            }
            return instance;
        }

        public static void dispatch(String eventName) {
            // Events sent while no presenter is registered are dropped.
            if (getInstance().listener == null) return;
            getInstance().listener.onEventSelected(eventName);
        }

        static void release() {
            clearListener();
        }

        private static void setListener(PlaceOrderContract.Presenter listener) {
            getInstance().listener = listener;
        }

        private static void clearListener() {
            getInstance().listener = null;
        }
    }
}
