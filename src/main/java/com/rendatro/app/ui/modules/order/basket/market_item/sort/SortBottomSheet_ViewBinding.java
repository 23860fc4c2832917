/*
 * Binds the sort sheet's toolbar, list and submit button from the inflated view and attaches a
 * debounced click listener that calls the sheet's onClick; unbind undoes each step.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseBottomSheetFragment_ViewBinding;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class SortBottomSheet_ViewBinding extends BaseBottomSheetFragment_ViewBinding {
  private SortBottomSheet target;

  private View submitView;

  public SortBottomSheet_ViewBinding(final SortBottomSheet target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.sbsl_toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.sbsl_recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    View view;
    // The button is looked up once as a plain View, then cast, so one reference serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.sbsl_btn_submit, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.sbsl_btn_submit, "field 'mSubmitButton'", RadiusButton.class);
    submitView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SortBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecycler = null;
    target.mSubmitButton = null;

    // Detaching the listener drops the anonymous class's reference to target.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
