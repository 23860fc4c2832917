/*
 * Assigns SplashFragment's four annotated view fields from the inflated layout and nulls them on
 * unbind. No click handlers are bound here, because the retry listener is set in code by
 * showMessageWithAction. unbind throws if it is called twice, and it clears these fields before
 * the base fragment binding's.
 */
package com.rendatro.app.ui.modules.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.AppLogo;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;

public class SplashFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SplashFragment target;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so layout changes
    // surface at bind time rather than later as a null field.
    target.mSplashLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.splash_indicator_load, "field 'mSplashLoadingIndicator'", LoadIndicator.class);
    target.mErrorTxt = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mErrorTxt'", FontTextView.class);
    target.mRetryBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'mRetryBtn'", ImageView.class);
    target.mAppLogo = Utils.findRequiredViewAsType(source, R.id.app_logo, "field 'mAppLogo'", AppLogo.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled here, and any later use of them would fail with a
    // NullPointerException.
    target.mSplashLoadingIndicator = null;
    target.mErrorTxt = null;
    target.mRetryBtn = null;
    target.mAppLogo = null;

    super.unbind();
  }
}
