/*
 * Loads the locally stored user for the signup form and saves edited first and last names through
 * dataSource. loadUser must deliver a user before saveUser runs, because saveUser writes into that
 * cached object. A successful save posts a user-updated notification and a signup-complete event
 * to PlaceOrderEventBus; a failure hides loading and offers a retry.
 */
package com.rendatro.app.ui.modules.login.signup;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderPresenter;
import com.rendatro.app.util.StringUtils;

class SignupPresenterImpl extends BasePresenter<SignupContract.SignupView> implements SignupContract.SignupPresenter {

	/**
	 * Set by bindUser from the local data source; null until loadUser's callback has run.
	 */
	private User user;

	@Override
	public void loadUser() {
		dataSource.getLocalDataSource().getUser(this::bindUser);
	}

	@Override
	public void saveUser(String firstName, String lastName) {
		// The first name is checked first, so when both are blank only its error is shown, and
		// nothing is saved.
		if (StringUtils.isBlank(firstName)) {
			runOnUi(SignupPresenterImpl::showEmptyFirstNameError);
			return;
		}
		if (StringUtils.isBlank(lastName)) {
			runOnUi(SignupPresenterImpl::showEmptyLastNameError);
			return;
		}
		runOnUi(SignupPresenterImpl::showLoading);
		// The cached user is changed in place before saving, so it holds the new names even if the
		// save fails.
		user.setFirstName(firstName);
		user.setLastName(lastName);
		dataSource.saveUser(user, new DataSource.VoidCallback() {

			@Override
			public void onDone() {
				NotificationCenter.getInstance().postNotification(NotificationCenter.EVENT_USER_UPDATED);
				PlaceOrderPresenter.PlaceOrderEventBus.dispatch(PlaceOrderPresenter.PlaceOrderEventBus.completeSignupEvent);
			}

			@Override
			public void onError(ExceptionMessage message) {
				runOnUi(SignupPresenterImpl::hideLoading);
				// A retry reruns saveUser with the same names, so validation and loading happen
				// again.
				handleException(message, () -> saveUser(firstName, lastName));
			}

		});
	}

	private void bindUser(User user) {
		this.user = user;
		runOnUi(view -> showUser(user, view));
	}

	private static void showEmptyFirstNameError(SignupContract.SignupView view) {
		view.showMessageId(R.string.err_empty_first_name);
	}

	private static void showEmptyLastNameError(SignupContract.SignupView view) {
		view.showMessageId(R.string.err_empty_last_name);
	}

	private static void showLoading(SignupContract.SignupView view) {
		view.setLoading(true);
	}

	private static void hideLoading(SignupContract.SignupView view) {
		view.setLoading(false);
	}

	private static void showUser(User user, SignupContract.SignupView view) {
		// Loading ends here, after the user arrives, matching the setLoading(true) made when the
		// section expands.
		view.setLoading(false);
		view.fillNames(user.getFirstName(), user.getLastName());
	}

}
