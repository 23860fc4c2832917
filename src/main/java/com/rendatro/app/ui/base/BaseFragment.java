/*
 * Fragment base that ties a presenter to the view lifecycle and forwards message, progress and
 * authorization calls to the host activity when it implements View2. The presenter is created and
 * attached once in onCreate, and fields and presenter state are restored from the arguments and
 * then from the saved bundle. It is started in onViewCreated and stopped and detached in
 * onDestroyView. A fragment can lose and regain its view without being recreated, so viewDetached
 * records the detach and onViewCreated attaches the presenter again.
 */
package com.rendatro.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public abstract class BaseFragment<P extends MvpContract.Presenter> extends Fragment
        implements MvpContract.View2 {

    protected P presenter;
    /**
     * Null unless the activity implements View2; in that case every forwarding call is dropped.
     */
    protected MvpContract.View2 callback;

    private Unbinder unbinder;
    /**
     * True between onDestroyView and the next onViewCreated. Example: on the first view it is
     * false, so onCreate's attach is enough. After onDestroyView it is true, so the next
     * onViewCreated attaches again and resets it.
     */
    private boolean viewDetached;

    /**
     * Optional view: it is null without indicator_load and after unbind.
     */
    @BindView(R.id.indicator_load) protected LoadIndicatorLayout mLoadIndicator;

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
        // True only while the fragment is added and its view exists.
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
        // Finishes the host activity, not the fragment alone.
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Hook run after any presenter reattach and before the presenter starts.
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
        // This attach covers the first view only; onViewCreated reattaches for later views.
        if (presenter != null) presenter.attachView(this);
        // Arguments first, then the saved bundle, so saved values take precedence on re-creation.
        DataAutoAccess.getData(this, getArguments());
        DataAutoAccess.getData(this, savedInstanceState);
        if(presenter != null) presenter.restoreState(getArguments());
        if(presenter != null) presenter.restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read once; a value of 0 falls back to the superclass view.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // The theme wrapper makes the cloned inflater style views with the context's current
            // theme.
            Context contextThemeWrapper = new ContextThemeWrapper(getContext(), getContext().getTheme());
            LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
            View view = localInflater.inflate(layoutId, container, false);
            // Bound again for each new view; the unbinder is used in onDestroyView.
            unbinder = ButterKnife.bind(this, view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stop and detach the presenter, then unbind. After this setLoading does nothing, because
        // mLoadIndicator is null.
        if (presenter != null) presenter.onStop();
        if (presenter != null) presenter.detachView();
        viewDetached = true;
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written into the same bundle that onCreate restores from.
        DataAutoAccess.saveData(this, outState);
        if(presenter != null) presenter.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped for the first view because onCreate already attached. After a destroyed view the
        // presenter is detached, so it is attached again here.
        if (presenter != null && viewDetached) presenter.attachView(this);
        viewDetached = false;
        initViews();
        // Paired with onStop in onDestroyView, so the presenter runs only while a view exists.
        if (presenter != null) presenter.onStart();
    }
}
