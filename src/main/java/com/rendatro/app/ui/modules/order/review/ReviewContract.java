/*
 * Declares the two sides of the review screen: the presenter's actions and the view's display
 * methods.
 */
package com.rendatro.app.ui.modules.order.review;

import com.rendatro.app.data.model.ReviewIssue;
import com.rendatro.app.ui.adapters.ReviewIssueAdapter;
import com.rendatro.app.ui.adapters.ReviewShoppedItemAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface ReviewContract {
    /**
     * The presenter also extends the adapter provider, input dialog and item click interfaces, so
     * one object can serve as listener and state source for all of them.
     */
    interface Presenter extends
            ReviewIssueAdapter.IssueStateProvider, ReviewShoppedItemAdapter.ItemStateProvider,
            MvpContract.Presenter<View2>, InputDialog.OnInputSubmitListener, BaseViewHolder.OnItemClickListener<ReviewIssue> {
        void setRating(int rating);
        boolean handleBackPress();
        void submitReview();
        String getSelectedIssueText();
    }

    /**
     * setRatingText and setRatingImage take resource ids; resetBackPressed shows the description
     * panel.
     */
    interface View2 extends MvpContract.View2 {
        void showIssue(ReviewIssue issue);
        void setIssues(List<ReviewIssue> issues);
        void setShoppedItems(List<Object> shoppedItems, int limit);
        void setRatingText(int text);
        void setRatingVisible(boolean visible);
        void setRatingImage(int image);
        void setSubmitEnabled(boolean enabled);
        void setSelectedRating(int rating);
        void onReviewSubmitted(boolean showRatingDialog);
        void showRatingStep();
        void resetBackPressed();
        void refreshIssueText();
    }
}
