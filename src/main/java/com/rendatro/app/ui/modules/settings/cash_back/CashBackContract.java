/*
 * Pairs the cash back view, which displays stored card details, with the presenter that saves the
 * edited ones.
 */
package com.rendatro.app.ui.modules.settings.cash_back;

import com.rendatro.app.ui.base.MvpContract;

interface CashBackContract {
    interface View2 extends MvpContract.View2 {

        void showCardInfo(String cardOwner, String cardNumber);
    }

    interface Presenter extends MvpContract.Presenter<View2> {

        /**
         * The number comes first here, while showCardInfo takes the owner first.
         */
        void saveCardInfo(String cardNumber, String cardOwner);
    }
}
