/*
 * Connects each bound field of ReviewActivity to the view with the matching id inside the source
 * view, checking its type, and clears them again on unbind. The base binding is set up first
 * through super and cleared last, so the base class fields exist before these are assigned and
 * outlive them on teardown. A binding instance serves one activity: once unbound it cannot be
 * unbound again.
 */
package com.rendatro.app.ui.modules.order.review;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity_ViewBinding;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.FixedHeightListView;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class ReviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private ReviewActivity target;

  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type. The quoted field description is used in that error message.
    target.mRatingLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'mRatingLayout'", NestedScrollView.class);
    target.mDescriptionLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_description, "field 'mDescriptionLayout'", LinearLayout.class);
    target.mSubmitBtn = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mSubmitBtn'", RadiusButton.class);
    target.mRatingBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
    target.mRatingSubtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_subtitle, "field 'mRatingSubtitle'", FontTextView.class);
    target.mRatingImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_img, "field 'mRatingImg'", AppCompatImageView.class);
    target.mRatingTxt = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'mRatingTxt'", TextView.class);
    target.mIssueGrid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.grid_issue, "field 'mIssueGrid'", FixedHeightListView.class);
    target.mIssueRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_issue, "field 'mIssueRecycler'", DynamicRecyclerView.class);
    target.mShoppedItemsRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_shopped_items, "field 'mShoppedItemsRecycler'", DynamicRecyclerView.class);
    target.mIssueTextTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.title_text_issue, "field 'mIssueTextTitle'", FontTextView.class);
    target.mIssueText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_issue, "field 'mIssueText'", BoxEditText.class);
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views once the binding is released.
    target.mRatingLayout = null;
    target.mDescriptionLayout = null;
    target.mSubmitBtn = null;
    target.mRatingBar = null;
    target.mToolbar = null;
    target.mRatingSubtitle = null;
    target.mRatingImg = null;
    target.mRatingTxt = null;
    target.mIssueGrid = null;
    target.mIssueRecycler = null;
    target.mShoppedItemsRecycler = null;
    target.mIssueTextTitle = null;
    target.mIssueText = null;

    // The base binding is released only after this class's own fields.
    super.unbind();
  }
}
