/*
 * Binds the basket fragment's views from its layout into the fragment's fields, and clears them
 * again on unbind. The constructor runs the base binding first and then looks up each view by id.
 * unbind nulls the same fields and only then calls the base unbind, reversing the constructor's
 * order.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.image.CircularImageView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class BasketFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BasketFragment target;

  /**
   * Each lookup is required: if the id is missing from the inflated layout, or the view has a
   * different type, the lookup throws an exception that quotes the field description. The fragment
   * therefore fails fast on a layout mismatch instead of later with a null field.
   */
  public BasketFragment_ViewBinding(BasketFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.cdl_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cdl_recycler, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mCheckoutBtn = Utils.findRequiredViewAsType(source, R.id.cdl_btn_checkout, "field 'mCheckoutBtn'", RadiusButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.cdl_toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.cdl_state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.cdl_total_price, "field 'mTotalPrice'", FontTextView.class);
    target.mMarketBranchName = Utils.findRequiredViewAsType(source, R.id.cdl_market_name, "field 'mMarketBranchName'", FontTextView.class);
    target.mMarketBranchImage = Utils.findRequiredViewAsType(source, R.id.cdl_image_market, "field 'mMarketBranchImage'", CircularImageView.class);
    target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.cdl_delivery_time, "field 'mDeliveryTime'", FontTextView.class);
    target.mBasketMessage = Utils.findRequiredViewAsType(source, R.id.cdl_basket_message, "field 'mBasketMessage'", FontTextView.class);
    target.mShowActiveOrderBtn = Utils.findRequiredViewAsType(source, R.id.btn_show_active_order, "field 'mShowActiveOrderBtn'", FontTextView.class);
  }

  /**
   * Clearing target before anything else makes a second unbind call throw instead of silently
   * doing nothing twice. Nulling every field stops the fragment from keeping the old view tree
   * alive after its view is destroyed. Any field added to the constructor needs a matching null
   * here.
   */
  @Override
  public void unbind() {
    BasketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mCheckoutBtn = null;
    target.mToolbar = null;
    target.mStateLayout = null;
    target.mTotalPrice = null;
    target.mMarketBranchName = null;
    target.mMarketBranchImage = null;
    target.mDeliveryTime = null;
    target.mBasketMessage = null;
    target.mShowActiveOrderBtn = null;

    super.unbind();
  }
}
