/*
 * View binder of AboutUsActivity, in the form ButterKnife generates.
 */
package com.rendatro.app.ui.modules.about;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class AboutUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutUsActivity target;

  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is what that error reports.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mAboutUs = Utils.findRequiredViewAsType(source, R.id.txt_about_us, "field 'mAboutUs'", FontTextView.class);
    target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.txt_privacy_policy, "field 'mPrivacyPolicy'", FontTextView.class);
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAboutUs = null;
    target.mPrivacyPolicy = null;

    super.unbind();
  }
}
