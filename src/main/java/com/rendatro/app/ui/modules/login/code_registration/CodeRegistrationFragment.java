/*
 * Renders the verification-code screen and forwards user input to a CodeRegistrationPresenter.
 * Text edits in the PIN field reach the presenter through its TextWatcher side, and button clicks
 * either call resendCode or go back. The presenter calls back the timer, loading, error, keyboard
 * and navigation methods here. setLoading and setTimerVisible both change the visibility of the
 * timer and resend button, so the final state depends on the order in which the presenter calls
 * them.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.ui.widget.FontPinEditText;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.KeyboardUtils;
import com.rendatro.app.ui.util.ViewUtils;

public class CodeRegistrationFragment extends BaseFragment implements CodeRegistrationContract.CodeView {

    @BindView(R.id.layout_registration_code)
    RelativeLayout mRegistrationCodeLayout;
    @BindView(R.id.registration_code)
    FontPinEditText mRegistrationCode;
    @BindView(R.id.invalidation_error)
    FontTextView mInvalidationError;
    @BindView(R.id.btn_fix_phone_number)
    FontTextView mFixPhoneNumberBtn;
    @BindView(R.id.btn_resend_otp_code)
    RadiusButton mResendCodeBtn;
    @BindView(R.id.layout_timer)
    LinearLayout mTimerLayout;
    @BindView(R.id.message)
    FontTextView mTitleMessage;
    @BindView(R.id.timer)
    FontTextView mTimer;

    public static CodeRegistrationFragment newInstance() {
        CodeRegistrationFragment fragment = new CodeRegistrationFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Records the screen view every time the layout id is requested.
        AnalyticsTracker.trackScreenView("verification code page");
        return R.layout.fragment_code_registration;
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        // While loading, the input, timer, resend button and fix-number link are hidden. Leaving
        // loading restores all of them except the resend button, which stays as it was, so callers
        // follow up with setTimerVisible when that button matters.
        int clickVisibility;
        if (loading) {
            mRegistrationCodeLayout.setVisibility(View.GONE);
            mResendCodeBtn.setVisibility(View.GONE);
            clickVisibility = View.GONE;
        } else {
            mRegistrationCodeLayout.setVisibility(View.VISIBLE);
            clickVisibility = View.VISIBLE;
        }
        mTimerLayout.setVisibility(clickVisibility);
        mFixPhoneNumberBtn.setVisibility(clickVisibility);
    }

    @Override
    public void setTimerText(String text) {
        mTimer.setText(text);
    }

    @Override
    public void setTimerVisible(boolean visible) {
        // The timer and the resend button are never shown together: the countdown shows while the
        // code is valid, and the resend button replaces it after expiry. INVISIBLE keeps the
        // timer's space in the layout.
        if (visible) {
            mResendCodeBtn.setVisibility(View.GONE);
            mTimerLayout.setVisibility(View.VISIBLE);
        } else {
            mResendCodeBtn.setVisibility(View.VISIBLE);
            mTimerLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setInvalidationErrorVisible(boolean visible) {
        mInvalidationError.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // The cast holds because newPresenter returns a CodePresenter, which extends TextWatcher
        // through CodeInputListener.
        mRegistrationCode.addTextChangedListener((TextWatcher) presenter);
        // Returning false lets the default Done handling still run after the keyboard is hidden.
        mRegistrationCode.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(v);
            }
            return false;
        });
        String phone = AppData.INSTANCE.getUser().getUsername();
        // The hint embeds the user's username, and the range where that username appears is then
        // colored green.
        String string = StringUtils.getString(R.string.hint_code_registration, phone);
        Spannable spannable = new SpannableString(string);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ViewUtils.getColor(R.color.text_green));
        int startIndex = string.indexOf(phone);
        spannable.setSpan(foregroundColorSpan, startIndex, startIndex + phone.length(), 33);
        mTitleMessage.setText(spannable);
        // The keyboard opens straight away so the user can type the code without tapping the field
        // first.
        KeyboardUtils.showKeyboard(mRegistrationCode);
    }

    @Override
    public void hideKeyboard() {
        KeyboardUtils.hideKeyboard(mRegistrationCode);
    }

    @Override
    public void navigateToSplash() {
        SplashActivity.start(getActivity());
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * CodePresenter.
     */
    protected CodeRegistrationContract.CodePresenter newPresenter() {
        return new CodeRegistrationPresenter();
    }

    /**
     * Back and fix-number both go back a screen, while tapping anywhere on the code layout reopens
     * the keyboard.
     */
    @OnClick({R.id.btn_back, R.id.btn_fix_phone_number, R.id.btn_resend_otp_code, R.id.layout_registration_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.btn_fix_phone_number:
                // getActivity can be null once the fragment is detached, and in that case the back
                // press is skipped.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_resend_otp_code:
                ((CodeRegistrationContract.CodePresenter) presenter).resendCode();
                AnalyticsTracker.trackClickEvent("resend verification code for login");
                break;
            case R.id.layout_registration_code:
                KeyboardUtils.showKeyboard(mRegistrationCode);
                break;
        }
    }
}
