/*
 * Binds the fragment's view fields by resource id when constructed and clears them on unbind.
 * Three of the views, the favourite button and the two replacement buttons, get debounced click
 * listeners that all route to the fragment's single onClick, so that method must tell them apart
 * by the clicked view. The constructor has to run before the fragment touches any bound field.
 * unbind must be called exactly once after that.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.AddToCartLayout;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.Chip;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.image.slider.CirclePageIndicator;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class MarketItemInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Doubles as the bound/unbound marker: unbind nulls it, and a second unbind then hits the
   * exception branch.
   */
  private MarketItemInfoFragment target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the two fields below.
   */
  private View favBtnView;

  private View replacementBtnView;

  private View replaceByShopperBtnView;

  /**
   * Each required lookup throws if the id is missing from source, so the layout must contain every
   * id listed here. The quoted text is used only in that failure message.
   */
  public MarketItemInfoFragment_ViewBinding(final MarketItemInfoFragment target, View source) {
    super(target, source);
    this.target = target;
    // The first lookups are plain field bindings, with the cast type checked against the declared
    // view class.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mToolbarElevation = Utils.findRequiredView(source, R.id.toolbar_elevation, "field 'mToolbarElevation'");
    target.mImagePager = Utils.findRequiredViewAsType(source, R.id.pager_image, "field 'mImagePager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", FontTextView.class);
    target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", FontTextView.class);
    target.mProvidedPrice = Utils.findRequiredViewAsType(source, R.id.provided_price, "field 'mProvidedPrice'", FontTextView.class);
    target.mOffLayout = Utils.findRequiredViewAsType(source, R.id.layout_off, "field 'mOffLayout'", LinearLayout.class);
    target.mOffPercent = Utils.findRequiredViewAsType(source, R.id.off_percent, "field 'mOffPercent'", FontTextView.class);
    target.mBottomElevation = Utils.findRequiredView(source, R.id.elevation_bottom, "field 'mBottomElevation'");
    target.mAddToCartLayout = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'mAddToCartLayout'", AddToCartLayout.class);
    target.mReplacementLayout = Utils.findRequiredViewAsType(source, R.id.layout_replacement, "field 'mReplacementLayout'", LinearLayout.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mCommentEditText'", BoxEditText.class);
    // The favourite button is looked up once as a plain View so the same instance can be both cast
    // into the field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.btn_fav, "field 'mFavBtn' and method 'onClick'");
    target.mFavBtn = Utils.castView(view, R.id.btn_fav, "field 'mFavBtn'", FontTextView.class);
    this.favBtnView = view;
    // The debouncing listener drops a click that arrives before its re-enable post has run, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mReplacedItem = Utils.findRequiredViewAsType(source, R.id.replaced_item, "field 'mReplacedItem'", LinearLayout.class);
    target.mReplacementPrice = Utils.findRequiredViewAsType(source, R.id.ril_price, "field 'mReplacementPrice'", FontTextView.class);
    target.mReplacementTitle = Utils.findRequiredViewAsType(source, R.id.ril_title, "field 'mReplacementTitle'", FontTextView.class);
    target.mReplacementImage = Utils.findRequiredViewAsType(source, R.id.ril_image, "field 'mReplacementImage'", AppCompatImageView.class);
    // The local variable is reused for the replacement button, following the same
    // cast-store-listen pattern as the favourite button.
    view = Utils.findRequiredView(source, R.id.ril_btn_replacement, "field 'mReplacementBtn' and method 'onClick'");
    target.mReplacementBtn = Utils.castView(view, R.id.ril_btn_replacement, "field 'mReplacementBtn'", FontTextView.class);
    this.replacementBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The replace-by-shopper control is bound as a Chip rather than a text view, but it still
    // routes to the same onClick.
    view = Utils.findRequiredView(source, R.id.ril_btn_replace_by_shopper, "field 'mReplaceByShopperBtn' and method 'onClick'");
    target.mReplaceByShopperBtn = Utils.castView(view, R.id.ril_btn_replace_by_shopper, "field 'mReplaceByShopperBtn'", Chip.class);
    this.replaceByShopperBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mReplacementHint = Utils.findRequiredViewAsType(source, R.id.ril_hint, "field 'mReplacementHint'", FontTextView.class);
    // The remaining lookups for the suggested items, health block and descriptions are plain
    // bindings with no listeners.
    target.mSuggestedItemLayout = Utils.findRequiredViewAsType(source, R.id.scl_subcategory, "field 'mSuggestedItemLayout'", CardView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.scl_recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.scl_category_name, "field 'mCategoryName'", FontTextView.class);
    target.mSeeMoreBtn = Utils.findRequiredViewAsType(source, R.id.scl_btn_see_more, "field 'mSeeMoreBtn'", FontTextView.class);
    target.mHealthAppleLayout = Utils.findRequiredViewAsType(source, R.id.layout_health_apple, "field 'mHealthAppleLayout'", LinearLayout.class);
    target.mHealthAppleImageView = Utils.findRequiredViewAsType(source, R.id.img_health_apple, "field 'mHealthAppleImageView'", ImageView.class);
    target.mDescriptionRecycler = Utils.findRequiredViewAsType(source, R.id.description_recycler, "field 'mDescriptionRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketItemInfoFragment target = this.target;
    if (target != null) {
      this.target = null;
      target.mScrollView = null;
      target.mToolbar = null;
      target.mToolbarElevation = null;
      target.mImagePager = null;
      target.mPageIndicator = null;
      target.mDescription = null;
      target.mOriginalPrice = null;
      target.mProvidedPrice = null;
      target.mOffLayout = null;
      target.mOffPercent = null;
      target.mBottomElevation = null;
      target.mAddToCartLayout = null;
      target.mReplacementLayout = null;
      target.mCommentEditText = null;
      target.mFavBtn = null;
      target.mReplacedItem = null;
      target.mReplacementPrice = null;
      target.mReplacementTitle = null;
      target.mReplacementImage = null;
      target.mReplacementBtn = null;
      target.mReplaceByShopperBtn = null;
      target.mReplacementHint = null;
      target.mSuggestedItemLayout = null;
      target.mRecycler = null;
      target.mCategoryName = null;
      target.mSeeMoreBtn = null;
      target.mHealthAppleLayout = null;
      target.mHealthAppleImageView = null;
      target.mDescriptionRecycler = null;
      // Listeners are removed before the stored views are dropped so the views no longer reference
      // the fragment through the anonymous classes.
      favBtnView.setOnClickListener(null);
      favBtnView = null;
      replacementBtnView.setOnClickListener(null);
      replacementBtnView = null;
      replaceByShopperBtnView.setOnClickListener(null);
      replaceByShopperBtnView = null;
      // The superclass unbind runs last, after this class's own fields are cleared.
      super.unbind();
      return;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
