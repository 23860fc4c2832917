/*
 * Binds BaseActivity.mLoadIndicator to the indicator_load view for ButterKnife and fails when that
 * view is missing. unbind clears the field again and throws IllegalStateException on a second
 * call.
 */
package com.rendatro.app.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;

public class BaseActivity_ViewBinding implements Unbinder {

    private BaseActivity target;

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;

        target.mLoadIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_load, "field 'mLoadIndicator'", LoadIndicatorLayout.class);
    }

    @Override
    public void unbind() {
        BaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadIndicator = null;
    }
}
