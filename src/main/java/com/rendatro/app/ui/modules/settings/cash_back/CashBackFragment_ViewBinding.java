/*
 * Connects CashBackFragment's fields to the views of its inflated layout and routes submit-button
 * clicks to onClick, then undoes all of it in unbind. The constructor fills every bound field and
 * fails if a required id is missing or has the wrong type. unbind clears the fields and the
 * listener and may run only once.
 */
package com.rendatro.app.ui.modules.settings.cash_back;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class CashBackFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CashBackFragment target;

  private View submitButton;

  public CashBackFragment_ViewBinding(final CashBackFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view is not of the given class; the string names the field
    // in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mCardOwner = Utils.findRequiredViewAsType(source, R.id.card_owner, "field 'mCardOwner'", BoxEditText.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", BoxEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", RadiusButton.class);
    // The raw view is kept so unbind can remove its listener after the fragment's field is nulled.
    submitButton = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CashBackFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mScrollView = null;
    target.mCardOwner = null;
    target.mCardNumber = null;
    target.mSubmitBtn = null;

    // Clearing the listener drops the view's reference to this binding and, through it, to the
    // fragment.
    submitButton.setOnClickListener(null);
    submitButton = null;

    super.unbind();
  }
}
