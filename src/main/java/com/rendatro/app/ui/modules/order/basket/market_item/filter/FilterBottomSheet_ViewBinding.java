/*
 * Binds the sheet's toolbar, recycler and submit button, and wires the submit button to the
 * sheet's onClick through a debouncing listener. The button view is kept, so unbind can detach
 * that listener before it clears the fields and calls the base unbind.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.filter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseBottomSheetFragment_ViewBinding;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FilterBottomSheet_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private FilterBottomSheet target;

  private View submitBtnView;

  public FilterBottomSheet_ViewBinding(final FilterBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fbsl_toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fbsl_recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    // Found first as a plain View so the click listener can be set on it, then cast for the typed
    // field.
    View view = Utils.findRequiredView(source, R.id.fbsl_btn_submit, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.fbsl_btn_submit, "field 'mSubmitBtn'", RadiusButton.class);
    submitBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FilterBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mSubmitBtn = null;

    // Detaching the listener stops a late click from calling onClick on a sheet whose fields are
    // now null.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    super.unbind();
  }
}
