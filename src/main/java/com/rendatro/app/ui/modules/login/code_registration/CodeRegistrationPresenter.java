/*
 * Drives the verification-code flow: a two-minute countdown, submission of the typed code, and
 * requests for a new code. Text events from the fragment store the code and call submitCode, which
 * refuses any code that is not five characters long or that arrives after expiry. mCodeExpired and
 * mRemainingTime are shared by the timer, resend and submit paths and survive state saves, so
 * onStart resumes the countdown from the time left instead of restarting it.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

class CodeRegistrationPresenter
        extends BasePresenter<CodeRegistrationContract.CodeView>
        implements CodeRegistrationContract.CodePresenter {

    @AutoAccess
    boolean mCodeExpired = false;
    @AutoAccess
    int mRemainingTime = 1000 * 2 * 60;

    private String code;

    private CountDownTimer mCountDownTimer;

    private static void hideInvalidationError(CodeRegistrationContract.CodeView view) {
        view.setInvalidationErrorVisible(false);
    }

    private static void resetInputState(CodeRegistrationContract.CodeView view) {
        view.hideKeyboard();
        view.setLoading(true);
    }

    private static void clearInputState(CodeRegistrationContract.CodeView view) {
        view.hideKeyboard();
        view.setLoading(true);
    }

    private void updateTimerVisibility(CodeRegistrationContract.CodeView view) {
        view.setTimerVisible(!mCodeExpired);
    }

    private boolean isInputInvalid() {
        // Five characters are required. After "1234" this returns true and nothing is sent; the
        // fifth digit triggers the request.
        return mCodeExpired || code.length() != 5;
    }

    @Override
    public void onInputStart() {
        runOnUi(CodeRegistrationPresenter::hideInvalidationError);
    }

    @Override
    public void onCodeChanged(String code) {
        this.code = code;
        submitCode();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Visibility is set first, so an already-expired code shows the resend button;
        // startCountDown then returns early in that case.
        runOnUi(this::updateTimerVisibility);
        startCountDown();
    }

    private void startCountDown() {
        if (mCodeExpired) return;

        // Cancelling the previous timer stops two timers from ticking and writing mRemainingTime
        // at the same time.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(mRemainingTime, 1000) {
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            @Override
            public void onTick(long mils) {
                mRemainingTime = (int) mils;
                // For mils = 95000: minutes = 95 / 60 = 1 and seconds = 35000 / 1000 = 35, giving
                // "01:35".
                int minutes = (int) (mils / 1000 / 60);
                int seconds = (int) ((mils % (1000 * 60)) / 1000);
                String timeStr = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
                // Ticks run outside runOnUi, so the view is checked before it is used.
                if(!isViewDetached()) view.setTimerText(timeStr);
            }

            @Override
            public void onFinish() {
                // Once this is set, isInputInvalid blocks every submit until a resend succeeds.
                mCodeExpired = true;
                runOnUi(CodeRegistrationPresenter.this::updateTimerVisibility);
            }
        }.start();
    }

    @Override
    public void resendCode() {
        runOnUi(CodeRegistrationPresenter::resetInputState);
        String phone = AppData.INSTANCE.getUser().getUsername();
        dataSource.sendVerificationCode(phone, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                // A successful resend restores a fresh two-minute window, and the countdown
                // restarts inside runOnUi.
                mCodeExpired = false;
                mRemainingTime = 1000 * 2 * 60;
                runOnUi(view -> {
                    view.setTimerVisible(!mCodeExpired);
                    view.setLoading(false);
                    startCountDown();
                });
            }
            
            @Override
            public void onError(ExceptionMessage exMsg) {
                runOnUi(view -> view.setLoading(false));
                // The exception is passed to handleException together with resendCode itself.
                handleException(exMsg, CodeRegistrationPresenter.this::resendCode);
            }
        });
    }

    public void submitCode() {
        if (isInputInvalid()) return;
        runOnUi(CodeRegistrationPresenter::clearInputState);

        AnalyticsTracker.trackVerificationSubmit(AppData.INSTANCE.getUser().getUsername());
        dataSource.verifyCode(code, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                // On success, the two push tags are enabled before the screen moves to the splash
                // screen.
                PushSetup.setTagEnabled("phone-submitted");
                PushSetup.setTagEnabled("lead-registered");
                runOnUi(CodeRegistrationContract.CodeView::navigateToSplash);
            }

            @Override
            public void onError(ExceptionMessage exMsg) {
                runOnUi(view -> view.setLoading(false));
                // An unauthorized response counts as a wrong code and is shown inline; any other
                // error goes to handleException together with submitCode.
                if (exMsg.unAuthorized()) runOnUi(this::showWrongCode);
                else handleException(exMsg, CodeRegistrationPresenter.this::submitCode);
            }

            private void showWrongCode(CodeRegistrationContract.CodeView view) {
                view.setInvalidationErrorVisible(true);
                view.showMessageId(R.string.err_wrong_code);
            }
        });
    }
}
