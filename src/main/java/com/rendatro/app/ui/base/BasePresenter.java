/*
 * Holds the attached view and a DataSource and sends every view call through runOnView, which runs
 * it on the main thread only while the view is attached and active. State save and restore are
 * handed to DataAutoAccess, acting on this presenter's own fields. handleException either clears
 * the session and tells the view, or shows the error with its callback.
 */
package com.rendatro.app.ui.base;

import android.os.Bundle;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataRepository;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.Logger;
import com.rendatro.app.ui.util.DialogHelper;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class BasePresenter<V extends MvpContract.View2> implements MvpContract.Presenter<V>{

    protected V view;
    protected DataSource dataSource;

    /**
     * The no-argument constructor uses the repository singleton; the other constructor takes any
     * DataSource.
     */
    public BasePresenter(){
        this(DataRepository.getInstance());
    }
    public BasePresenter(DataSource dataSource){
        this.dataSource = dataSource;
    }
    protected void handleException(ExceptionMessage exception, DialogHelper.DialogCallback callback) {
        // A null exception is ignored. An unauthorized error clears the session before the view is
        // notified.
        if(null == exception)return;
        if (exception.unAuthorized()) {
            dataSource.clearSession();
            runOnUi(MvpContract.View2::onUnauthorized);
        } else runOnUi(view -> view.showExceptionMessage(exception,callback));
    }
    @Override
    public void saveState(Bundle outState) {
        DataAutoAccess.saveData(this, outState);
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    /**
     * The action is posted to the main thread, and runOnView checks attachment again when it runs,
     * so a view detached in between is skipped.
     */
    protected void runOnUi(ViewCallback<V> callback) {
        DeviceUtils.runOnMainThread(() -> runOnView(callback));
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (null == savedState) return;
        DataAutoAccess.getData(this, savedState);
    }

    protected void runOnView(ViewCallback<V> callback) {
        // Presenters also call this from their data callbacks, which arrive off the main thread.
        if (!DeviceUtils.isOnMainThread()) {
            runOnUi(callback);
        } else if (!isViewDetached()) {
            callback.call(view);
        } else Logger.logInfo("The view is detached");
    }

    protected boolean isViewDetached() {
        // A view that is attached but not active counts as detached.
        return view == null || !view.isActive();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
