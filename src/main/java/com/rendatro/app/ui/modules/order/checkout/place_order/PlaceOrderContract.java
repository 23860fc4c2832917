/*
 * Declares the contract between the checkout screen and its presenter. The view shows the balance,
 * branch, payment result and loading states, and opens the signup, address and time-slot pickers.
 * The presenter handles selection events, loads and submits the order, and reports whether signup,
 * address and time slot are ready.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import com.rendatro.app.ui.base.MvpContract;

public interface PlaceOrderContract {

    interface View2 extends MvpContract.View2 {

        void showOrderCode(long amount);

        void showPaymentResult(boolean redirectToBank, String action, String orderCode);

        void showBranch(String branchTitle);

        void setGiftPointLoading(boolean show);

        void showBalance(long balance);

        void setSubmitLoading(boolean loading);

        void showAddressSelected();

        void resetBackPressed();

        void openSignup();

        void openAddressPicker();

        void openTimeSlotPicker();
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void onEventSelected(String event);

        void placeOrder(boolean useBalance);

        void submitOrder(boolean useBalance, boolean isFinalized);

        boolean isSignupCompleted();

        boolean hasAddress();

        boolean hasTimeSlot();
    }
}
