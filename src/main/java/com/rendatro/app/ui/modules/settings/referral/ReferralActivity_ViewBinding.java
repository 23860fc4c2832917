/*
 * Connects ReferralActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on unbind. The constructor looks up each required view by id and assigns it into the
 * activity. It then attaches click listeners to the copy and share buttons that forward to
 * onClick. Both button views are kept so unbind can detach those listeners later. unbind may run
 * only once, and it clears this class's fields before the base binding's.
 */
package com.rendatro.app.ui.modules.settings.referral;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;

public class ReferralActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReferralActivity target;

  private View copyButton;

  private View shareButton;

  public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. A layout change that drops or retypes one of these views therefore fails here, at bind
    // time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mReferralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'mReferralCode'", FontTextView.class);
    target.mHintCard = Utils.findRequiredViewAsType(source, R.id.card_hint, "field 'mHintCard'", CardView.class);
    target.mShareCard = Utils.findRequiredViewAsType(source, R.id.card_share, "field 'mShareCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    copyButton = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap on share opens one chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReferralActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.mReferralCode = null;
    target.mHintCard = null;
    target.mShareCard = null;

    // Detaching the listeners drops their references to the activity through target.
    copyButton.setOnClickListener(null);
    copyButton = null;
    shareButton.setOnClickListener(null);
    shareButton = null;

    super.unbind();
  }
}
