/*
 * Binds LoginFragment to its layout. The start order and login buttons get debounced listeners
 * that forward to the fragment's onClick, and three more views only fill fields. unbind clears
 * those fields and both listeners, then calls the base unbind; a second call throws because target
 * is already null.
 */
package com.rendatro.app.ui.modules.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LoginFragment target;

  private View startOrderButtonView;

  private View loginButtonView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The start order button is looked up once and used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_start_order, "field 'mStartOrderBtn' and method 'onClick'");
    target.mStartOrderBtn = Utils.castView(view, R.id.btn_start_order, "field 'mStartOrderBtn'", RadiusButton.class);
    startOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoginLayout = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'mLoginLayout'", LinearLayout.class);
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", FontTextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", FontTextView.class);
    // btn_login has no fragment field, so loginButtonView is the only reference to it, kept so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartOrderBtn = null;
    target.mLoginLayout = null;
    target.mText1 = null;
    target.mText2 = null;

    // Listeners are removed through the views held here, because the fragment fields were nulled
    // just above.
    startOrderButtonView.setOnClickListener(null);
    startOrderButtonView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
