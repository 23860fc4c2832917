/*
 * Defines how the verification-code screen and its presenter talk to each other. It lists the view
 * operations the presenter drives, and a text listener that turns edits to the code field into
 * start and change events.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.util.StringUtils;

interface CodeRegistrationContract {

    interface CodeView extends MvpContract.View2 {
        void setTimerText(String text);

        void setTimerVisible(boolean visible);

        void setInvalidationErrorVisible(boolean visible);

        void hideKeyboard();

        void navigateToSplash();
    }

    interface CodeInputListener extends TextWatcher {
        void onInputStart();

        void onCodeChanged(String code);

        /**
         * This runs before every edit, so any error being shown is cleared as soon as the user
         * types again.
         */
        @Override
        default void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            onInputStart();
        }

        @Override
        default void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        default void afterTextChanged(Editable editable) {
            // Whitespace is trimmed and blank text is ignored, so clearing the field reports
            // nothing; each non-blank edit, such as "1234" and then "12345", is passed on.
            String code = editable.toString().trim();
            if (!StringUtils.isBlank(code)) onCodeChanged(code);
        }
    }

    interface CodePresenter extends MvpContract.Presenter<CodeView>, CodeInputListener {
        void resendCode();
    }
}
