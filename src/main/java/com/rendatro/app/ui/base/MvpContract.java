/*
 * Defines the two sides of the presenter–view pairing. A presenter is attached to and detached
 * from a view, saves and restores state, and has start and stop hooks. A view offers progress,
 * message and dialog display, reports whether it is active, and handles loss of authorization and
 * finishing.
 */
package com.rendatro.app.ui.base;

import android.os.Bundle;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.ui.util.DialogHelper;

public interface MvpContract {

    interface Presenter<V> {
        void attachView(V view);
        void detachView();
        void saveState(Bundle outState);
        void restoreState(Bundle savedState);
        void onStart();
        void onStop();
    }

    interface View2 {
        void showProgress();
        void hideProgress();
        void showMessageId(int resId);
        void showMessageIdWithCallback(int resId,int okId,DialogHelper.DialogCallback callback);
        void showMessageIdWithAction(int resId, DialogHelper.DialogCallback callback);
        void showMessageWithAction(DialogHelper.DialogCallback callback);
        void showExceptionMessage(ExceptionMessage exception,DialogHelper.DialogCallback callback);
        void showMessage(String msg);
        void showMessageWithAction(String msg,DialogHelper.DialogCallback callback);
        void showMessageWithTitle(String title, String msg,DialogHelper.DialogCallback callback);
        void setLoading(boolean loading);

        /**
         * BasePresenter treats an inactive view as detached and skips calls to it.
         */
        boolean isActive();
        /**
         * BasePresenter calls this after it clears the session on an unauthorized error.
         */
        void onUnauthorized();
        void finish();
    }

}
