/*
 * Binds the checkout activity's views by id into its fields and wires the three headers and the
 * place-order button to its onClick. The constructor looks everything up at once, and unbind
 * releases it all. A required id missing from the layout makes the Utils lookup throw, so the
 * layout and the fields must stay in step. unbind may run only once; a second call throws.
 */
package com.rendatro.app.ui.modules.order.checkout.place_order;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.CheckableIcon;
import com.rendatro.app.ui.widget.ExpandableListHeaderLayout;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class PlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private PlaceOrderActivity target;

  /**
   * Each clickable view is kept separately, so unbind can detach its listener after the target's
   * fields are cleared.
   */
  private View headerSignUpView;

  private View headerSelectAddressView;

  private View headerSelectTimeSlotView;

  private View placeOrderButtonView;

  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast into the field, stored
    // and then given a click listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    view = Utils.findRequiredView(source, R.id.header_sign_up, "field 'mCompleteSignupHeader' and method 'onClick'");
    target.mCompleteSignupHeader = Utils.castView(view, R.id.header_sign_up, "field 'mCompleteSignupHeader'", ExpandableListHeaderLayout.class);
    headerSignUpView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a header or on the
    // order button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_select_address, "field 'mSelectAddressHeader' and method 'onClick'");
    target.mSelectAddressHeader = Utils.castView(view, R.id.header_select_address, "field 'mSelectAddressHeader'", ExpandableListHeaderLayout.class);
    headerSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_select_time_slot, "field 'mSelectTimeSlotHeader' and method 'onClick'");
    target.mSelectTimeSlotHeader = Utils.castView(view, R.id.header_select_time_slot, "field 'mSelectTimeSlotHeader'", ExpandableListHeaderLayout.class);
    headerSelectTimeSlotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.mFinancialBalanceLayout = Utils.findRequiredViewAsType(source, R.id.layout_financial_balance, "field 'mFinancialBalanceLayout'", FrameLayout.class);
    target.mFinancialBalance = Utils.findRequiredViewAsType(source, R.id.financial_balance, "field 'mFinancialBalance'", FontTextView.class);
    target.mBalanceCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_balance, "field 'mBalanceCheckBox'", CheckableIcon.class);
    target.mOrderGiftPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_gift_point, "field 'mOrderGiftPointLayout'", FrameLayout.class);
    target.mOrderGiftPoint = Utils.findRequiredViewAsType(source, R.id.order_gift_point, "field 'mOrderGiftPoint'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'mPlaceOrderBtn' and method 'onClick'");
    target.mPlaceOrderBtn = Utils.castView(view, R.id.btn_place_order, "field 'mPlaceOrderBtn'", RadiusButton.class);
    placeOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLoadIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.pol_indicator_load, "field 'mLoadIndicatorLayout'", LoadIndicatorLayout.class);
    target.mOrderGiftPointLabel = Utils.findRequiredViewAsType(source, R.id.label_order_gift_point, "field 'mOrderGiftPointLabel'", FontTextView.class);
    target.mSavePlanetCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_save_the_planet, "field 'mSavePlanetCheckBox'", CheckableIcon.class);
    target.mGiftPointLoadIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_gift_point, "field 'mGiftPointLoadIndicator'", LoadIndicator.class);
    target.mSaveThePlanetLayout = Utils.findRequiredViewAsType(source, R.id.layout_save_the_Planet, "field 'mSaveThePlanetLayout'", LinearLayout.class);
    target.mGiftPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_gift_point, "field 'mGiftPointLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // Stops a second unbind, which would otherwise null fields on an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mToolbar = null;
    target.mCompleteSignupHeader = null;
    target.mSelectAddressHeader = null;
    target.mSelectTimeSlotHeader = null;
    target.mFinancialBalanceLayout = null;
    target.mFinancialBalance = null;
    target.mBalanceCheckBox = null;
    target.mOrderGiftPointLayout = null;
    target.mOrderGiftPoint = null;
    target.mPlaceOrderBtn = null;
    target.mLoadIndicatorLayout = null;
    target.mOrderGiftPointLabel = null;
    target.mSavePlanetCheckBox = null;
    target.mGiftPointLoadIndicator = null;
    target.mSaveThePlanetLayout = null;
    target.mGiftPointLayout = null;

    // Listeners are removed so the views no longer hold this binding and, through it, the
    // activity.
    headerSignUpView.setOnClickListener(null);
    headerSignUpView = null;
    headerSelectAddressView.setOnClickListener(null);
    headerSelectAddressView = null;
    headerSelectTimeSlotView.setOnClickListener(null);
    headerSelectTimeSlotView = null;
    placeOrderButtonView.setOnClickListener(null);
    placeOrderButtonView = null;

    // The base class releases its own bindings last, after this class's fields.
    super.unbind();
  }
}
