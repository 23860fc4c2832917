/*
 * Validates the typed phone number as the field's TextWatcher and sends the verification code
 * through dataSource. Every view change is passed to runOnUi as a function of the view. Success
 * stores the number as the user's username and moves on to code registration; failure brings the
 * input back and offers a retry.
 */
package com.rendatro.app.ui.modules.login.phone_verification;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.util.StringUtils;

public class PhoneVerificationPresenterImpl extends BasePresenter<PhoneVerificationContract.PhoneVerificationView> implements PhoneVerificationContract.PhoneVerificationPresenter {

	PhoneVerificationPresenterImpl() {
	}

	@Override
	public void onTextCleared() {
		// Passes R.string.empty, and the view clears the error only if that string is blank.
		runOnUi(PhoneVerificationPresenterImpl::showEmptyPhoneError);
	}

	@Override
	public void onPhoneChanged(String phone) {
		boolean validPhone = StringUtils.isValidPhoneNumber(phone);
		runOnUi(view -> setVerifyEnabled(validPhone, view));
		// The error appears only at exactly 11 characters. For example, an invalid 10-character
		// number just keeps the button disabled, while an invalid 11th character also shows
		// err_wrong_phone_num.
		if (!validPhone && phone.length() == 11)
			runOnUi(PhoneVerificationPresenterImpl::showInvalidPhoneError);
	}

	@Override
	public void sendVerificationCode(String phone) {
		runOnUi(PhoneVerificationPresenterImpl::showLoading);
		dataSource.sendVerificationCode(phone, new DataSource.VoidCallback() {

			@Override
			public void onDone() {
				// The username is set before navigation is queued.
				AppData.INSTANCE.getUser().setUsername(phone);
				runOnUi(PhoneVerificationPresenterImpl::navigateAfterSend);
			}

			@Override
			public void onError(ExceptionMessage message) {
				// The input comes back, so a number the shop refuses can be corrected.
				runOnUi(view -> view.setLoading(false));
				handleException(message, new DialogHelper.DialogCallback() {
					@Override
					public void onCancel() {

					}

					@Override
					public void okBtnClicked() {
						// Retrying resends the same number, which shows loading again; cancel
						// leaves the form as it is.
						sendVerificationCode(phone);
					}
				});
			}

		});
	}

	private static void navigateAfterSend(PhoneVerificationContract.PhoneVerificationView view) {
		// Loading is hidden first, so the input is visible if the user returns to this screen.
		view.setLoading(false);
		view.navigateToCodeRegistration();
	}

	private static void showInvalidPhoneError(PhoneVerificationContract.PhoneVerificationView view) {
		view.showErrorMessage(R.string.err_wrong_phone_num);
	}

	private static void showEmptyPhoneError(PhoneVerificationContract.PhoneVerificationView view) {
		view.showErrorMessage(R.string.empty);
	}

	private static void setVerifyEnabled(boolean enabled, PhoneVerificationContract.PhoneVerificationView view) {
		view.setVerifyEnabled(enabled);
	}

	private static void showLoading(PhoneVerificationContract.PhoneVerificationView view) {
		view.setLoading(true);
	}

}
