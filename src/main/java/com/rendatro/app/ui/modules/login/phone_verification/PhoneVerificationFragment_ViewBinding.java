/*
 * Connects PhoneVerificationFragment's fields to its layout and routes verify and back taps to
 * onClick; unbind undoes all of it.
 */
package com.rendatro.app.ui.modules.login.phone_verification;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontEditText;
import com.rendatro.app.ui.widget.RadiusButton;

public class PhoneVerificationFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PhoneVerificationFragment target;

  private View verifyBtnView;

  private View backBtnView;

  public PhoneVerificationFragment_ViewBinding(final PhoneVerificationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequiredView variants throw if the id is missing from the layout, and the quoted
    // text names the field or method in that error.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", FontEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mVerifyBtn' and method 'onClick'");
    target.mVerifyBtn = Utils.castView(view, R.id.btn_verify, "field 'mVerifyBtn'", RadiusButton.class);
    verifyBtnView = view;
    // DebouncingOnClickListener drops taps that arrive too close together, so a quick double tap
    // results in one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneVerificationFragment target = this.target;
    // target is cleared first, so a second unbind throws; the view references are kept so their
    // listeners can be detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumber = null;
    target.mVerifyBtn = null;

    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The base class unbinds last, after this class's fields are released.
    super.unbind();
  }
}
