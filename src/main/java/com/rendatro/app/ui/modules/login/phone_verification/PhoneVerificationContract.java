/*
 * Declares the phone screen's contract. The view shows errors, toggles the verify button and
 * navigates. The presenter checks typed numbers by acting as the input field's TextWatcher, and it
 * sends the code.
 */
package com.rendatro.app.ui.modules.login.phone_verification;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.util.StringUtils;

public interface PhoneVerificationContract {

	interface PhoneInputWatcher extends TextWatcher {

		@Override
		default void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Each edit first calls onTextCleared, before afterTextChanged checks the new text.
			onTextCleared();
		}

		@Override
		default void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		default void afterTextChanged(Editable s) {
			String phone = s.toString().trim();
			// Text that is blank after trimming, e.g. "   ", produces no onPhoneChanged call.
			if (!StringUtils.isBlank(phone))
				onPhoneChanged(phone);
		}

		void onTextCleared();

		void onPhoneChanged(String phone);

	}

	interface PhoneVerificationView extends MvpContract.View2 {

		void showErrorMessage(int messageId);

		void setVerifyEnabled(boolean enabled);

		void navigateToCodeRegistration();

	}

	interface PhoneVerificationPresenter extends MvpContract.Presenter<PhoneVerificationView>, PhoneInputWatcher {

		void sendVerificationCode(String phone);

	}

}
