/*
 * Connects CodeRegistrationFragment's annotated fields and click handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. For
 * the four clickable ids it installs a debouncing listener that forwards to the fragment's
 * onClick, and it keeps those views in fields so unbind can detach the listeners later. unbind
 * clears every field and listener, then defers to the base binding, and it may run only once.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontPinEditText;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;

public class CodeRegistrationFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * unbind sets this to null, which marks the binding as already released.
   */
  private CodeRegistrationFragment target;

  /**
   * Clickable views are held here only so unbind can remove their listeners.
   */
  private View viewRegistrationCodeLayout;

  private View viewFixPhoneNumberBtn;

  private View viewResendCodeBtn;

  private View viewBack;

  public CodeRegistrationFragment_ViewBinding(final CodeRegistrationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.layout_registration_code, "field 'mRegistrationCodeLayout' and method 'onClick'");
    target.mRegistrationCodeLayout = Utils.castView(view, R.id.layout_registration_code, "field 'mRegistrationCodeLayout'", RelativeLayout.class);
    viewRegistrationCodeLayout = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRegistrationCode = Utils.findRequiredViewAsType(source, R.id.registration_code, "field 'mRegistrationCode'", FontPinEditText.class);
    target.mInvalidationError = Utils.findRequiredViewAsType(source, R.id.invalidation_error, "field 'mInvalidationError'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fix_phone_number, "field 'mFixPhoneNumberBtn' and method 'onClick'");
    target.mFixPhoneNumberBtn = Utils.castView(view, R.id.btn_fix_phone_number, "field 'mFixPhoneNumberBtn'", FontTextView.class);
    viewFixPhoneNumberBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_otp_code, "field 'mResendCodeBtn' and method 'onClick'");
    target.mResendCodeBtn = Utils.castView(view, R.id.btn_resend_otp_code, "field 'mResendCodeBtn'", RadiusButton.class);
    viewResendCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTimerLayout = Utils.findRequiredViewAsType(source, R.id.layout_timer, "field 'mTimerLayout'", LinearLayout.class);
    target.mTitleMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mTitleMessage'", FontTextView.class);
    target.mTimer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'mTimer'", FontTextView.class);
    // The back button has no field in the fragment, only a click binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CodeRegistrationFragment target = this.target;
    // A second call to unbind throws instead of being silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegistrationCodeLayout = null;
    target.mRegistrationCode = null;
    target.mInvalidationError = null;
    target.mFixPhoneNumberBtn = null;
    target.mResendCodeBtn = null;
    target.mTimerLayout = null;
    target.mTitleMessage = null;
    target.mTimer = null;

    // Listeners are removed so these views no longer reference the fragment through the binding.
    viewRegistrationCodeLayout.setOnClickListener(null);
    viewRegistrationCodeLayout = null;
    viewFixPhoneNumberBtn.setOnClickListener(null);
    viewFixPhoneNumberBtn = null;
    viewResendCodeBtn.setOnClickListener(null);
    viewResendCodeBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
