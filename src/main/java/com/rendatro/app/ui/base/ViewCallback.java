/*
 * Runs a single action against the view; BasePresenter.runOnView invokes it on the main thread
 * while the view is attached.
 */
package com.rendatro.app.ui.base;

public interface ViewCallback<V extends MvpContract.View2> {

    void call(V view);
}
