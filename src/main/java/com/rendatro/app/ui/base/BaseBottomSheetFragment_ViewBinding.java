/*
 * Sets and clears the load indicator field of a BaseBottomSheetFragment. The constructor looks the
 * view up in the inflated layout, and unbind sets the field back to null.
 */
package com.rendatro.app.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;

public class BaseBottomSheetFragment_ViewBinding implements Unbinder {
  private BaseBottomSheetFragment target;

  public BaseBottomSheetFragment_ViewBinding(BaseBottomSheetFragment target, View source) {
    this.target = target;

    // Optional lookup: the field becomes null when the layout has no indicator_load view.
    target.mLoadIndicator = Utils.findOptionalViewAsType(source, R.id.indicator_load, "field 'mLoadIndicator'", LoadIndicatorLayout.class);
  }

  @Override
  public void unbind() {
    BaseBottomSheetFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadIndicator = null;
  }
}
