/*
 * Defers inflating a ViewStub until the first get(); the view is then cached and the stub dropped,
 * since a stub inflates only once.
 */
package com.rendatro.app.ui.widget;

import android.view.ViewStub;

public class LazyView<T> {
    private ViewStub stub;
    private T view;

    public LazyView(ViewStub viewStub) {
        this.stub = viewStub;
    }

    public T get() {
        if (null == view) {
            view = (T) stub.inflate();
            stub = null;
        }
        return view;
    }

    public boolean isInflated() {
        return view != null;
    }
}
