/*
 * Binds SignupFragment's two name fields and signup button to the layout and routes button taps to
 * onSignup; unbind clears all of it.
 */
package com.rendatro.app.ui.modules.login.signup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.RadiusButton;

public class SignupFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SignupFragment target;

  private View signupBtnView;

  public SignupFragment_ViewBinding(final SignupFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", BoxEditText.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", BoxEditText.class);
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_signup, "field 'mSignupBtn' and method 'onSignup'");
    target.mSignupBtn = Utils.castView(view, R.id.btn_signup, "field 'mSignupBtn'", RadiusButton.class);
    signupBtnView = view;
    // Debounced, so a quick double tap triggers one onSignup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignup();
      }
    });
  }

  @Override
  public void unbind() {
    SignupFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws instead of releasing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstName = null;
    target.mLastName = null;
    target.mSignupBtn = null;

    // The listener is removed so the button no longer calls into the released fragment.
    signupBtnView.setOnClickListener(null);
    signupBtnView = null;

    super.unbind();
  }
}
