/*
 * Runs the order review screen. It has two panels: a rating panel with the star bar, rating image,
 * text and issue grid, and a description panel with the issue tabs, the shopped items list and a
 * comment box. User input (rating, submit, back, issue taps, comment box taps) goes to the
 * presenter. The presenter answers through the View2 methods below, which switch panels and fill
 * the lists. The presenter is also handed to the adapters as their listener and state provider, so
 * rows ask it for current state while they bind.
 */
package com.rendatro.app.ui.modules.order.review;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ReviewIssue;
import com.rendatro.app.ui.adapters.ReviewIssueAdapter;
import com.rendatro.app.ui.adapters.ReviewShoppedItemAdapter;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.modules.home.store_front.MarketRateDialogFragment;
import com.rendatro.app.ui.widget.BoxEditText;
import com.rendatro.app.ui.widget.FixedHeightListView;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class ReviewActivity extends BaseActivity<ReviewContract.Presenter>
        implements ReviewContract.View2 {

    @BindView(R.id.layout_rating)
    NestedScrollView mRatingLayout;
    @BindView(R.id.layout_description)
    LinearLayout mDescriptionLayout;
    @BindView(R.id.btn_submit)
    RadiusButton mSubmitBtn;
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.rating_subtitle)
    FontTextView mRatingSubtitle;
    @BindView(R.id.rating_img)
    AppCompatImageView mRatingImg;
    @BindView(R.id.rating_txt)
    TextView mRatingTxt;
    @BindView(R.id.grid_issue)
    FixedHeightListView mIssueGrid;
    @BindView(R.id.recycler_issue)
    DynamicRecyclerView mIssueRecycler;
    @BindView(R.id.recycler_shopped_items)
    DynamicRecyclerView mShoppedItemsRecycler;
    @BindView(R.id.title_text_issue)
    FontTextView mIssueTextTitle;
    @BindView(R.id.text_issue)
    BoxEditText mIssueText;

    /**
     * Issue grid on the rating panel; setSelectedRating switches its mode to the current rating.
     */
    private OrderReviewIssueAdapter issueGridAdapter;
    /**
     * Issue tabs on the description panel; showIssue redraws them and scrolls to the chosen issue.
     */
    private ReviewIssueAdapter issueRecyclerAdapter;
    /**
     * Flat list of section header strings and shopped items; showIssue turns its limited mode on
     * or off.
     */
    private ReviewShoppedItemAdapter shoppedItemAdapter;

    @Override
    protected ReviewContract.Presenter createPresenter() {
        return new ReviewPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onToolbarBackClick);
        
        mRatingBar.setOnRatingBarChangeListener(this::onRatingChanged);
        mSubmitBtn.setOnClickListener(this::onSubmitClick);
    
        issueGridAdapter = new OrderReviewIssueAdapter(this);
        // Clicks on grid items reach presenter.onItemClick, which selects the issue and can open
        // the description step.
        issueGridAdapter.setItemClickListener(presenter);
        issueGridAdapter.setListener(presenter);
        mIssueGrid.setAdapter(issueGridAdapter);
    
        issueRecyclerAdapter = new ReviewIssueAdapter(presenter);
        // While binding rows, the adapter queries the presenter through the provider interface the
        // presenter implements.
        issueRecyclerAdapter.setStateProvider(presenter);
        mIssueRecycler.setAdapter(issueRecyclerAdapter);
    
        shoppedItemAdapter = new ReviewShoppedItemAdapter();
        shoppedItemAdapter.setStateProvider(presenter);
        mShoppedItemsRecycler.setAdapter(shoppedItemAdapter);
        // Spacing applies between rows, while dividers are keyed to the header view holder type.
        mShoppedItemsRecycler.addItemDecoration(new ReviewShoppedItemAdapter.ItemSpacingDecoration());
        mShoppedItemsRecycler.addDividerDecoration(ReviewShoppedItemAdapter.HeaderViewHolder.class);
    
        // The inner edit field takes its own touches, so it gets its own listener; both open the
        // same dialog.
        mIssueText.setOnClickListener(this::onIssueTextClick);
        mIssueText.getEditText().setOnClickListener(this::onIssueTextViewClick);
    }

    /**
     * Keeps the rating at 1 or more. A drag to 0 resets the bar to 1 and returns, and that reset
     * fires this listener again with 1. Fractions are truncated, so 3.5 reaches the presenter as
     * 3.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating < 1) {
            ratingBar.setRating(1);
            return;
        }
        presenter.setRating((int) rating);
    }

    @Override
    public void showIssue(ReviewIssue issue) {
        String issueTxt = issue.getType();
        int category = issue.getCategory();

        // Category 1 issues take a free-text comment, so the item list is hidden and the box is
        // filled with the text saved for this issue. Category 0 issues are tied to shopped items,
        // so the box is hidden and the list is shown. Any other category leaves both panels as
        // they are but still redraws.
        if (category == 1) {
            mShoppedItemsRecycler.setVisibility(View.GONE);
            mIssueText.getEditText().setText(presenter.getSelectedIssueText());
            mIssueTextTitle.setVisibility(View.VISIBLE);
            mIssueText.setVisibility(View.VISIBLE);
        } else if (category == 0) {
            mIssueTextTitle.setVisibility(View.GONE);
            mIssueText.setVisibility(View.GONE);
    
            // The list is limited only for the "replacement" issue, and unlimited for every other
            // category 0 issue.
            shoppedItemAdapter.setLimited("replacement".equals(issueTxt));
            mShoppedItemsRecycler.setVisibility(View.VISIBLE);
        }
        
        // Redraw so the active issue, badges and icons reflect the change. indexOfItem gives -1
        // when the issue is not in the list, and then no scroll happens.
        issueRecyclerAdapter.notifyDataSetChanged();
        int index = issueRecyclerAdapter.indexOfItem(issue);
        if (index > -1) {
            mIssueRecycler.smoothScrollToPosition(index);
        }
    }

    @Override
    public void setIssues(List<ReviewIssue> issues) {
        issueRecyclerAdapter.setItems(issues);
        issueGridAdapter.setIssues(issues);
    }

    @Override
    public void setShoppedItems(List<Object> items, int limit) {
        // The limit is the number of rows in the replaced section counting its header, or 0 when
        // nothing was replaced.
        shoppedItemAdapter.setLimit(limit);
        shoppedItemAdapter.setItems(items);
    }

    @Override
    public void setRatingText(int textRes) {
        mRatingTxt.setVisibility(View.VISIBLE);
        mRatingTxt.setText(textRes);
    }

    @Override
    public void setRatingVisible(boolean visible) {
        // The subtitle stays INVISIBLE and keeps its space, while the grid goes GONE and
        // collapses.
        mRatingSubtitle.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
        mIssueGrid.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRatingImage(int imageRes) {
        mRatingImg.setImageResource(imageRes);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mSubmitBtn.setEnabled(enabled);
    }

    @Override
    public void setSelectedRating(int rating) {
        // Both issue adapters take the rating as their display mode and redraw.
        issueGridAdapter.setMode(rating);
        issueGridAdapter.notifyDataSetChanged();
        issueRecyclerAdapter.setDisplayMode(rating);
        issueRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReviewSubmitted(boolean showRateDialog) {
        // RESULT_OK is set on both paths. With the rate dialog the activity is not finished here.
        setResult(RESULT_OK);
        if(showRateDialog) {
            new MarketRateDialogFragment.Builder(getSupportFragmentManager())
                    .withActivity(this)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void showRatingStep() {
        // Goes back to the rating panel. It is called on first start and when back leaves the
        // description step.
        mToolbar.setTitleText(R.string.toolbar_title_order_review_rating);
        issueGridAdapter.notifyDataSetChanged();
        mDescriptionLayout.setVisibility(View.GONE);
        mRatingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetBackPressed() {
        // Despite its name, this shows the description panel; the presenter calls it when the
        // state becomes the description step.
        mToolbar.setTitleText(R.string.toolbar_title_order_review_description);
        mDescriptionLayout.setVisibility(View.VISIBLE);
        mRatingLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshIssueText() {
        // Reloads the box after the presenter has stored new text from the comment dialog.
        mIssueText.getEditText().setText(presenter.getSelectedIssueText());
    }

    private void onSubmitClick(final View view) {
        presenter.submitReview();
    }

    private void onToolbarBackClick(final View view) {
        onBackPressed();
    }

    private void onIssueTextClick(final View view) {
        showCommentDialog();
    }

    private void onIssueTextViewClick(View view) {
        showCommentDialog();
    }

    private void showCommentDialog() {
        // The dialog is prefilled with the text saved for the selected issue. On submit the text
        // goes to presenter.onInputSubmit, which stores it and calls refreshIssueText.
        new InputDialog.Builder(this)
                .setListener(presenter)
                .setHint(R.string.hint_market_item_comment)
                .setText(presenter.getSelectedIssueText())
                .setMaxLines(4)
                .setMultiLine(true)
                .show();
    }

    @Override
    public void onBackPressed() {
        // On the description step the presenter resets its state and returns true, so back returns
        // to the rating panel instead of closing the screen.
        if(presenter.handleBackPress()) {
            showRatingStep();
        } else super.onBackPressed();
    }
}
