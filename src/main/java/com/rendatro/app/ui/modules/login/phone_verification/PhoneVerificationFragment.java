/*
 * Shows the phone number field and verify button. Typing goes to the presenter, which acts as a
 * TextWatcher, and verify clicks become sendVerificationCode calls. The presenter answers through
 * showErrorMessage, setVerifyEnabled, setLoading and navigateToCodeRegistration, which opens
 * CodeRegistrationActivity.
 */
package com.rendatro.app.ui.modules.login.phone_verification;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.login.code_registration.CodeRegistrationActivity;
import com.rendatro.app.ui.util.KeyboardUtils;
import com.rendatro.app.ui.widget.FontEditText;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

public class PhoneVerificationFragment extends BaseFragment implements PhoneVerificationContract.PhoneVerificationView {

    @BindView(R.id.phone_number)
    FontEditText mPhoneNumber;
    @BindView(R.id.btn_verify)
    RadiusButton mVerifyBtn;

    @Override
    protected int getLayoutId() {
        // The screen view is logged each time the base class asks for the layout, not in a
        // lifecycle callback.
        AnalyticsTracker.trackScreenView("login page");
        return R.layout.fragment_phone_verification;
    }

    public static PhoneVerificationFragment newInstance() {
        return new PhoneVerificationFragment();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Loading hides the field and button with GONE, so they take no space; finishing shows
        // them again.
        int visibility = loading ? View.GONE : View.VISIBLE;
        mPhoneNumber.setVisibility(visibility);
        mVerifyBtn.setVisibility(visibility);
    }

    @Override
    public void showErrorMessage(int messageId) {
        // The empty message clears the error.
        String message = getString(messageId);
        // A null error removes the field's error indicator.
        mPhoneNumber.setError(StringUtils.isBlank(message) ? null : message);
    }

    @Override
    public void setVerifyEnabled(boolean enabled) {
        mVerifyBtn.setEnabled(enabled);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // The cast holds because newPresenter returns a PhoneVerificationPresenter, which extends
        // TextWatcher through PhoneInputWatcher; an override returning another type would fail
        // here.
        mPhoneNumber.addTextChangedListener((TextWatcher) presenter);
        mPhoneNumber.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(mPhoneNumber);
            }
            // Returning false leaves the action to the field's default handling after the keyboard
            // is hidden.
            return false;
        });
    }

    @Override
    public void navigateToCodeRegistration() {
        startActivity(new Intent(getContext(), CodeRegistrationActivity.class));
    }

    @OnClick({R.id.btn_verify, R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify: {
                KeyboardUtils.hideKeyboard(mPhoneNumber);
                // The number is trimmed before sending, and the same trimmed value goes to
                // analytics.
                String phone = StringUtils.getTrimmedText(mPhoneNumber);
                ((PhoneVerificationContract.PhoneVerificationPresenter) presenter).sendVerificationCode(phone);
                AnalyticsTracker.trackPhoneSubmit(phone);
                break;
            }
            case R.id.btn_back:
                // getActivity is null once the fragment is detached, so a late click is ignored.
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Subclasses can override this to supply a different presenter; createPresenter returns
     * whatever it gives.
     */
    protected PhoneVerificationContract.PhoneVerificationPresenter newPresenter() {
        return new PhoneVerificationPresenterImpl();
    }
}
