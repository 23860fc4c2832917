/*
 * Loads the locally stored user when the presenter starts, shows its card fields, and writes
 * edited card details back through dataSource. The user field is set only when the local load
 * calls back, and saveCardInfo changes and saves that same object, so saving relies on the load
 * having completed. All view work goes through runOnUi. A failed save hands over a retry that
 * reruns validation and saving with the same values.
 */
package com.rendatro.app.ui.modules.settings.cash_back;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;

public class CashBackPresenter extends BasePresenter<CashBackContract.View2> implements CashBackContract.Presenter {
    /**
     * Set by bindUser and changed in place by saveCardInfo before each save.
     */
    private User user;

    CashBackPresenter() {
    }

    private void loadUser() {
        // Loading is shown first; bindUser clears it once the user arrives.
        runOnUi(CashBackPresenter::showLoading);
        dataSource.getLocalDataSource().getUser(this::showUser);
    }

    private void showUser(User user) {
        // The view is reached only through runOnUi, which hands it to bindUser.
        runOnUi(view -> bindUser(user, view));
    }

    private void bindUser(User user, CashBackContract.View2 view) {
        // Cached for saveCardInfo.
        this.user = user;

        view.setLoading(false);
        view.showCardInfo(user.getCardOwner(), user.getCardNumber());
    }

    private static void showLoading(CashBackContract.View2 view) {
        view.setLoading(true);
    }

    private static void showSaving(CashBackContract.View2 view) {
        view.setLoading(true);
    }

    private static void showCardError(CashBackContract.View2 view) {
        view.showMessageId(R.string.err_incorrect_card_number);
    }

    @Override
    public void saveCardInfo(String cardNumber, String cardOwner) {
        // The card number is optional; it is only validated when entered.
        if (!StringUtils.isBlank(cardNumber) && !StringUtils.isValidCardNumber(cardNumber)) {
            // A non-blank number that fails isValidCardNumber stops here with an error and nothing
            // is saved; a blank one skips validation and is saved as given.
            runOnUi(CashBackPresenter::showCardError);
            return;
        }

        runOnUi(CashBackPresenter::showSaving);

        // The cached user is changed before the save, so it holds the new values whether or not
        // the save succeeds.
        user.setCardOwner(cardOwner);
        user.setCardNumber(cardNumber);

        dataSource.saveUser(user, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                // Refers to the callback's own showSuccess method.
                runOnUi(this::showSuccess);
            }

            private void showSuccess(CashBackContract.View2 view) {
                // The screen stays open after success, so loading must be cleared here.
                view.setLoading(false);
                view.showMessageId(R.string.toast_profile_update_success);
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                runOnUi(this::hideLoading);
                // The retry calls the forwarding method below, so it validates and saves again
                // with the same card number and owner.
                handleException(exceptionMessage, () -> saveCardInfo(cardNumber, cardOwner));
            }

            private void hideLoading(CashBackContract.View2 view) {
                view.setLoading(false);
            }

            private void saveCardInfo(String cardNumber, String cardOwner) {
                // The qualifier reaches the presenter's method instead of this forwarder.
                CashBackPresenter.this.saveCardInfo(cardNumber, cardOwner);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen refreshes the fields from local storage.
        loadUser();
    }
}
