/*
 * Connects a StoreFrontFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in a fragment field, and gives seven views debounced click listeners that
 * all forward to the fragment's onClick. This object keeps its own references to those seven views
 * so that unbind can detach their listeners later. unbind clears the fragment fields and the
 * listeners, then calls the base unbind; it works once per binding, because a second call finds
 * target null and throws.
 */
package com.rendatro.app.ui.modules.home.store_front;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class StoreFrontFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and set back to null by unbind; a null value marks the binding as
   * already released.
   */
  private StoreFrontFragment target;

  /**
   * Holds the clickable view apart from the fragment field, so unbind can still remove its
   * listener after the fragment field is nulled.
   */
  private View storeImageView;

  private View barcodeScannerView;

  private View storeNameView;

  private View currentRegionView;

  private View nextDeliveryTimeView;

  private View searchLayoutView;

  private View storeMessageView;

  /**
   * The base constructor runs first, so inherited bindings exist before these fields are filled.
   * Each findRequired call throws, naming the field, if the id is missing from source, so a layout
   * that drops one of these ids fails at bind time instead of leaving a null field.
   */
  public StoreFrontFragment_ViewBinding(final StoreFrontFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, so a view of the wrong class also
    // fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_sub_category, "field 'mRecyclerView'", DynamicRecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mOpenHours = Utils.findRequiredViewAsType(source, R.id.open_hours, "field 'mOpenHours'", FontTextView.class);
    // A view that is both a field and a click target is looked up once, then cast, so the field
    // and the listener refer to the same View instance.
    view = Utils.findRequiredView(source, R.id.store_name, "field 'mStoreName' and method 'onClick'");
    target.mStoreName = Utils.castView(view, R.id.store_name, "field 'mStoreName'", FontTextView.class);
    storeNameView = view;
    // The debouncing wrapper ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onClick once. Every listener here passes the clicked view to the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_store, "field 'mStoreImage' and method 'onClick'");
    target.mStoreImage = Utils.castView(view, R.id.image_store, "field 'mStoreImage'", ImageView.class);
    storeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStoreBg = Utils.findRequiredViewAsType(source, R.id.store_bg, "field 'mStoreBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.layout_search, "field 'mSearchLayout'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchHint = Utils.findRequiredViewAsType(source, R.id.hint_search, "field 'mSearchHint'", FontTextView.class);
    target.mReferralBoard = Utils.findRequiredViewAsType(source, R.id.referral_board, "field 'mReferralBoard'", CardView.class);
    target.mReferralImage = Utils.findRequiredViewAsType(source, R.id.referral_image, "field 'mReferralImage'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.current_region, "field 'mCurrentRegion' and method 'onClick'");
    target.mCurrentRegion = Utils.castView(view, R.id.current_region, "field 'mCurrentRegion'", FontTextView.class);
    currentRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_delivery_time, "field 'mNextDeliveryTime' and method 'onClick'");
    target.mNextDeliveryTime = Utils.castView(view, R.id.next_delivery_time, "field 'mNextDeliveryTime'", FontTextView.class);
    nextDeliveryTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_message, "field 'mStoreMessage' and method 'onClick'");
    target.mStoreMessage = Utils.castView(view, R.id.store_message, "field 'mStoreMessage'", FontTextView.class);
    storeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCurrentLayout = Utils.findRequiredViewAsType(source, R.id.layout_current, "field 'mCurrentLayout'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mToolbarElevation = Utils.findRequiredView(source, R.id.toolbar_elevation, "field 'mToolbarElevation'");
    // btn_barcode_scanner has no fragment field and is bound only for its click, so
    // barcodeScannerView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_barcode_scanner, "method 'onClick'");
    barcodeScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the steps below still reach the fragment
    // while this binding already reads as cleared.
    StoreFrontFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mScrollView = null;
    target.mOpenHours = null;
    target.mStoreName = null;
    target.mStoreImage = null;
    target.mStoreBg = null;
    target.mSearchLayout = null;
    target.mSearchHint = null;
    target.mReferralBoard = null;
    target.mReferralImage = null;
    target.mCurrentRegion = null;
    target.mNextDeliveryTime = null;
    target.mStoreMessage = null;
    target.mCurrentLayout = null;
    target.mToolbar = null;
    target.mToolbarElevation = null;

    // Listeners are removed through this object's own view references, because the fragment fields
    // were just nulled; without these calls each view's listener would keep a reference to the
    // fragment.
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    storeImageView.setOnClickListener(null);
    storeImageView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    currentRegionView.setOnClickListener(null);
    currentRegionView = null;
    nextDeliveryTimeView.setOnClickListener(null);
    nextDeliveryTimeView = null;
    storeMessageView.setOnClickListener(null);
    storeMessageView = null;
    barcodeScannerView.setOnClickListener(null);
    barcodeScannerView = null;

    // The base unbind runs last and clears the bindings held by the parent class.
    super.unbind();
  }
}
