/*
 * Plain dialog fragment base with the same presenter wiring as the bottom sheet base. The
 * presenter is created and attached in onCreate, restored from the arguments and then the saved
 * bundle, started in onViewCreated, and stopped and detached in onDestroyView. Message, progress
 * and authorization calls reach the host activity only when it implements View2. The dialog is
 * built without a title and with a transparent window, so the subclass layout, inflated and bound
 * in onCreateView, draws the whole dialog.
 */
package com.rendatro.app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public abstract class BaseDialogFragment<P extends MvpContract.Presenter> extends DialogFragment
        implements MvpContract.View2 {

    /**
     * Null when createPresenter returns null, so every presenter call checks for that first.
     */
    public P presenter;
    /**
     * Null unless the host activity implements View2, which turns every forwarding method into a
     * no-op.
     */
    public MvpContract.View2 callback;

    private Unbinder unbinder;

    /**
     * Optional view: it is null when the layout lacks indicator_load and after unbind, which is
     * why setLoading checks it.
     */
    @BindView(R.id.indicator_load) protected LoadIndicatorLayout mLoadIndicator;

    /**
     * Returning 0 skips inflation and uses the superclass view.
     */
    protected abstract int getLayoutId();

    @Override
    public void showMessageId(int msgId) {
        if (callback != null) callback.showMessageId(msgId);
    }

    @Override
    public void showMessageIdWithCallback(int msgId, int actionId, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageIdWithCallback(msgId, actionId, callback);
    }

    @Override
    public void showMessageIdWithAction(int actionId, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageIdWithAction(actionId, callback);
    }

    @Override
    public void showMessageWithAction(DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithAction(callback);
    }

    @Override
    public void showExceptionMessage(ExceptionMessage exceptionMessage, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showExceptionMessage(exceptionMessage, callback);
    }

    @Override
    public void showMessage(String message) {
        if (callback != null) callback.showMessage(message);
    }

    @Override
    public void showMessageWithAction(String message, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithAction(message, callback);
    }

    @Override
    public void showMessageWithTitle(String title, String message, DialogHelper.DialogCallback callback) {
        if (this.callback != null) this.callback.showMessageWithTitle(title, message, callback);
    }

    @Override
    public void setLoading(boolean loading) {
        if (mLoadIndicator != null) {
            mLoadIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // True only between view creation and destruction while the fragment is added.
        return isAdded() && getView() != null;
    }

    @Override
    public void showProgress() {
        if (callback != null) callback.showProgress();
    }

    @Override
    public void hideProgress() {
        if (callback != null) callback.hideProgress();
    }

    @Override
    public void onUnauthorized() {
        if (callback != null) callback.onUnauthorized();
    }

    protected abstract P createPresenter();

    @Override
    public void finish() {
        // Ends the whole host activity, not only the dialog.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Called from onViewCreated before the presenter starts.
     */
    protected void initViews() {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MvpContract.View2) {
            callback = (MvpContract.View2) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // Attached before restoreState, so restored state reaches a presenter that already has its
        // view.
        if (presenter != null) presenter.attachView(this);
        // Values from the saved bundle are applied after the arguments, so they win where both
        // hold the same field.
        DataAutoAccess.getData(this, getArguments());
        DataAutoAccess.getData(this, savedInstanceState);
        if(presenter != null) presenter.restoreState(getArguments());
        if(presenter != null) presenter.restoreState(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // A window feature must be requested before the dialog gets its content, so it is done
            // right after the dialog is built.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            // The cloned inflater uses a wrapper over the context's theme, so the inflated views
            // are styled with that theme.
            Context contextThemeWrapper = new ContextThemeWrapper(getContext(), getContext().getTheme());
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            View view = localInflater.inflate(getLayoutId(), container, false);
            // The unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.onStop();
        if (presenter != null) presenter.detachView();
        // Stop and detach the presenter before clearing views, so it stops calling into a view that
        // is going away.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the same bundle that onCreate reads back on re-creation.
        DataAutoAccess.saveData(this, outState);
        if(presenter != null) presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Started after initViews and paired with onStop in onDestroyView.
        if (presenter != null) presenter.onStart();
    }
}
