/*
 * Drives the order review flow. It holds the star rating, the selected issue, one comment text per
 * free-text issue type, and a map that assigns shopped items to issue types. mState tracks the
 * step: STATE_NORMAL shows the rating panel and STATE_RATING the description panel. Choosing an
 * issue moves to the description step and back returns from it. onStart restores the panel and
 * loads the invoice items, which produce the issue list and the flat item list. submitReview sends
 * everything to the remote source and tells the view whether to offer the rate dialog.
 */
package com.rendatro.app.ui.modules.order.review;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.ReviewIssue;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.home.store_front.MarketRateDialogFragment;
import com.rendatro.app.ui.util.ReviewIssueUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewPresenter extends BasePresenter<ReviewContract.View2>
        implements ReviewContract.Presenter {

    @AutoAccess(dataName = "order_code")
    String mOrderCode;
    @AutoAccess ReviewIssue mSelectedIssue;
    @AutoAccess int mRating;
    @AutoAccess int mState;
    @AutoAccess String mDeliveryIssueTxt;
    @AutoAccess String mPoorServiceIssueTxt;
    @AutoAccess String mOtherIssueTxt;
    @AutoAccess String mGoodIssueTxt;

    /**
     * Keys are item texts from isFound and values are issue types. Each item maps to at most one
     * issue, and a later put overwrites the earlier one.
     */
    private Map<String, String> selectedIssues = new HashMap<> ();

    ReviewPresenter() {
        super ();
        // Starts with an empty issue so that type checks never dereference a null selected issue.
        mSelectedIssue = new ReviewIssue ();
    }

    private static final int STATE_NORMAL = 0;
    public static final int STATE_RATING = 1;


    @Override
     public int getFoundIconRes() {
        return ReviewIssueUtils.getIssueIconRes(mSelectedIssue.getType());
    }

    @Override
    public void setRating(int rating) {
        // Repeated values are ignored, which also stops the bar's reset to 1 from updating the
        // view twice.
        if(mRating == rating) return;

        mRating = rating;
        view.setSubmitEnabled(mRating >= 1);
        view.setRatingText(ReviewIssueUtils.getRatingTitleRes(mRating));
        view.setRatingImage(ReviewIssueUtils.getRatingImageRes(mRating));

        // Ratings 1 to 4 show the subtitle and issue grid and switch the adapters to that rating.
        // A 5 hides them.
        if(mRating < 5) {
            view.setRatingVisible(true);
            view.setSelectedRating(mRating);
        } else view.setRatingVisible(false);
    }

    public void onIssueSelected(int index, ReviewIssue issue) {
        mSelectedIssue = issue;
        // Only the first selection made on the rating panel changes the step; later selections
        // just show the issue.
        if(mState == STATE_NORMAL) {
            mState = STATE_RATING;
            view.resetBackPressed();
        }

        view.showIssue(mSelectedIssue); 
    }

    @Override
    public boolean isIssueActive(final ReviewIssue issue) {
        return issue.getType().equals(mSelectedIssue.getType());
    }

    @Override
    public boolean isFound(final String issueTxt) {
        // Toggles an item. If it is already assigned to the selected issue, the assignment is
        // removed and false is returned; otherwise it is assigned (or reassigned from another
        // issue) and true is returned. Both paths redraw through showIssue.
        String found = selectedIssues.get(issueTxt);

        if(!StringUtils.isBlank(found)) {
            if(found.equals(mSelectedIssue.getType())) {
                selectedIssues.remove(issueTxt);
                view.showIssue(mSelectedIssue); //update adapter
                return false;
            }
        }

        selectedIssues.put(issueTxt, mSelectedIssue.getType());
        view.showIssue(mSelectedIssue);

        return true;
    }

    @Override
    public int getBadgeCount(ReviewIssue issue) {
        int badge = 0;
        // Free-text (category 1) issues never show a badge; the others count the items assigned to
        // their type.
        if(1 == issue.getCategory()) return badge;

        for(String value : selectedIssues.values()) {
            if(issue.getType().equals(value)) badge++;
        }

        return badge;
    }

    @Override
    public int getIconFor(final String category) {
        // Unassigned items pass null to the icon lookup.
        return ReviewIssueUtils.getIssueIconRes(selectedIssues.get(category));
    }

    @Override
    public void onStart() {
        super.onStart();

        // A restored STATE_RATING reopens the description panel instead of the rating panel.
        if(mState == STATE_RATING) {
            view.resetBackPressed();
        } else view.showRatingStep();

        loadInvoiceItems();
        AnalyticsTracker.trackScreenView("order status page - survey page");
    }

    @Override
    public boolean handleBackPress() {
        if(mState == STATE_RATING) {
            // Dropping to STATE_NORMAL here means the next issue selection reopens the description
            // step.
            mState = STATE_NORMAL;
            return true;
        }
        return false;
    }

    @Override
    public void submitReview() {
        // A missing rating shows a message and nothing is sent.
        if(mRating < 1) {
            view.showMessageId(R.string.toast_review_rating_not_set);
            return;
        }

        runOnUi(ReviewPresenter::showLoadingState);
        dataSource.getRemoteDataSource().submitOrderReview(
                mOrderCode, mRating, selectedIssues, mDeliveryIssueTxt, mPoorServiceIssueTxt, mOtherIssueTxt, mGoodIssueTxt,
                new DataSource.BooleanCallback() {
                    @Override
                    public void onResult(boolean showRateDialog) {
                        // The dialog is offered only when the server result and the local check
                        // both allow it.
                        if(showRateDialog && MarketRateDialogFragment.shouldShowRateDialog()) {
                            runOnUi(view -> view.onReviewSubmitted(true));
                        } else {
                            runOnUi(view -> view.onReviewSubmitted(false));
                        }
                    }

                    @Override
                    public void onError(ExceptionMessage error) {
                        // Loading is hidden before the error is handled; a retry runs submitReview
                        // again from the start.
                        runOnUi(view -> view.setLoading(false));
                        handleException(error, this::retry);
                    }

                    private void retry() {
                        submitReview();
                    }
                });

        // Tracked as soon as the request starts, not after it succeeds.
        AnalyticsTracker.trackSurveySubmit(
                mOrderCode, mRating, selectedIssues,
                mDeliveryIssueTxt, mPoorServiceIssueTxt, mOtherIssueTxt, mGoodIssueTxt);

    }

    @Override
    public String getSelectedIssueText() {
        // The comment field is chosen by issue type; any other type returns an empty string.
        if("delivery".equals(mSelectedIssue.getType())) {
            return mDeliveryIssueTxt;

        } else if("poor_service".equals(mSelectedIssue.getType())) {
            return mPoorServiceIssueTxt;

        } else if("other".equals(mSelectedIssue.getType())) {
            return mOtherIssueTxt;

        } else if("good".equals(mSelectedIssue.getType())) {
            return mGoodIssueTxt;
        }

        return "";
    }

    @Override
    public void onInputSubmit(final String input) {
        // Input that arrives after the view has detached is dropped.
        if(isViewDetached()) return;

        if("delivery".equals(mSelectedIssue.getType())) {
            mDeliveryIssueTxt = input;

        } else if("poor_service".equals(mSelectedIssue.getType())) {
            mPoorServiceIssueTxt = input;

        } else if("other".equals(mSelectedIssue.getType())) {
            mOtherIssueTxt = input;

        } else if("good".equals(mSelectedIssue.getType())) {
            mGoodIssueTxt = input;
        }

        view.refreshIssueText();
    }

    @Override
    public void onItemClick(int position, ReviewIssue data) {
        onIssueSelected(position, data);
    }

    private void loadInvoiceItems() {
        dataSource.getRemoteDataSource().getInvoiceShoppedItems(
                mOrderCode, new DataSource.InvoiceItemsCallback() {
            @Override
            public void onResult(List<InvoiceShoppedItem> found, List<InvoiceShoppedItem> replaced) {
                // Example: 2 replaced and 3 found items give ["replaced", r1, r2, "found", f1, f2,
                // f3], and head = 3, the header plus 2 rows.
                int head = 0;
                boolean showReplacements = false;
                List<Object> shoppedItems = new ArrayList<>();

                if(!StringUtils.isEmptyList(replaced)) {
                    showReplacements = true;
                    //the +1 is for the header that will be added to the flat items list
                    head = replaced.size() + 1;
                    shoppedItems.add("replaced");
                    shoppedItems.addAll(replaced);
                }

                if(!StringUtils.isEmptyList(found)) {
                    shoppedItems.add("found");
                    shoppedItems.addAll(found);
                }

                // The issue list is built with a flag that says whether any replacements exist.
                List<ReviewIssue> reviewIssues = ReviewIssueUtils.buildReviewIssues(showReplacements);
                // head is reassigned above and so cannot be captured by the lambda; this copy can
                // be.
                int limit = head;

                runOnUi(view -> {
                    view.setIssues(reviewIssues);
                    view.setShoppedItems(shoppedItems, limit);
                    view.setLoading(false);
                });
            }

            @Override
            public void onError(ExceptionMessage error) {
                handleException(error, this::retry);
            }

            private void retry() {
                loadInvoiceItems();
            }
        });
    }

    /**
     * Static so it can be passed to runOnUi as a method reference.
     */
    private static void showLoadingState(final ReviewContract.View2 view) {
        view.setLoading(true);
    }
}
