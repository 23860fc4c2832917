/*
 * Maps order ratings and review issue types to Android string and drawable resources, and builds
 * the list of selectable review issues. Ratings 1 to 5 map to titles and images, and other values
 * map to 0. The issue type strings written in buildReviewIssues are the same literals that
 * getIssueIconRes matches, so renaming one requires renaming the other.
 */
package com.rendatro.app.ui.util;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ReviewIssue;

import java.util.ArrayList;
import java.util.List;

public class ReviewIssueUtils {

    /**
     * Anything outside 1 to 5 returns 0, which is not a valid resource id, so callers must check
     * before loading it.
     */
    public static int getRatingTitleRes(int orderRating) {

        switch (orderRating) {
            case 5:
                return R.string.rating_excellent;
            case 4:
                return R.string.rating_good;
            case 3:
                return R.string.rating_normal;
            case 2:
                return R.string.rating_bad;
            case 1:
                return R.string.rating_very_bad;
            default:
                return 0;
        }
    }

    /**
     * Only wrong, missed, damaged and replacement get an active icon. Delivery, poor_service,
     * other, good, any unknown string and null all get the gray circle, since equals runs on the
     * literal.
     */
    public static int  getIssueIconRes(String  issueType){
        if ("wrong".equals(issueType)){
            return R.drawable.ic_issue_wrong_active;
        } else if ("missed".equals(issueType)){
            return R.drawable.ic_issue_missed_active;
        } else if ("damaged".equals(issueType)){
            return R.drawable.ic_issue_damaged_active;
        }  else if ("replacement".equals(issueType)){
            return R.drawable.ic_issue_replacement_active;
        } else {
            return R.drawable.circle_gray_40dp;
        }
    }


    /**
     * Returns a new list on every call in a fixed order: wrong, missed, damaged, optional
     * replacement, delivery, poor_service, other, good. With displayReplacement false the list has
     * 7 entries. With true it has 8, replacement sits at index 3, and delivery moves from index 3
     * to 4.
     */
    public static List<ReviewIssue> buildReviewIssues(boolean displayReplacement) {
        final List<ReviewIssue> reviewIssues = new ArrayList<>();
        // The second constructor argument is 0 for wrong, missed, damaged and replacement, and 1
        // for the last four. Every entry also gets idle and active icons and a title.
        final ReviewIssue wrong = new ReviewIssue("wrong", 0);
        wrong.setIconIdle(R.drawable.ic_issue_wrong_idle);
        wrong.setIconActive(R.drawable.ic_issue_wrong_active);
        wrong.setTitle(R.string.review_issue_wrong);
        reviewIssues.add(wrong);

        final ReviewIssue missed = new ReviewIssue("missed", 0);
        missed.setIconIdle(R.drawable.ic_issue_missed_idle);
        missed.setIconActive(R.drawable.ic_issue_missed_active);
        missed.setTitle(R.string.review_issue_missed);
        reviewIssues.add(missed);

        final ReviewIssue damaged = new ReviewIssue("damaged", 0);
        damaged.setIconIdle(R.drawable.ic_issue_damaged_idle);
        damaged.setIconActive(R.drawable.ic_issue_damaged_active);
        damaged.setTitle(R.string.review_issue_damaged);
        reviewIssues.add(damaged);

        if (displayReplacement) {
            final ReviewIssue replacement = new ReviewIssue("replacement", 0);
            replacement.setIconIdle(R.drawable.ic_issue_replacement_idle);
            replacement.setIconActive(R.drawable.ic_issue_replacement_active);
            replacement.setTitle(R.string.review_issue_replacement);
            reviewIssues.add(replacement);
        }

        final ReviewIssue delivery = new ReviewIssue("delivery", 1);
        delivery.setIconIdle(R.drawable.ic_issue_delivery_idle);
        delivery.setIconActive(R.drawable.ic_issue_delivery_active);
        delivery.setTitle(R.string.review_issue_delivery);
        reviewIssues.add(delivery);

        final ReviewIssue poorService = new ReviewIssue("poor_service", 1);
        poorService.setIconIdle(R.drawable.ic_issue_poor_service_idle);
        poorService.setIconActive(R.drawable.ic_issue_poor_service_active);
        poorService.setTitle(R.string.review_issue_poor_service);
        reviewIssues.add(poorService);

        final ReviewIssue other = new ReviewIssue("other", 1);
        other.setIconIdle(R.drawable.ic_issue_other_idle);
        other.setIconActive(R.drawable.ic_issue_other_active);
        other.setTitle(R.string.review_issue_other);
        reviewIssues.add(other);

        final ReviewIssue good = new ReviewIssue("good", 1);
        good.setIconIdle(R.drawable.ic_issue_good_idle);
        good.setIconActive(R.drawable.ic_issue_good_active);
        good.setTitle(R.string.review_issue_good);
        reviewIssues.add(good);
        return reviewIssues;
    }

    /**
     * Same 1 to 5 switch as getRatingTitleRes but for images, also returning 0 otherwise. Keep the
     * two switches in step.
     */
    public static int getRatingImageRes(int orderRating) {

        switch (orderRating) {
            case 5:
                return R.drawable.img_rating_excellent;
            case 4:
                return R.drawable.img_rating_good;
            case 3:
                return R.drawable.img_rating_normal;
            case 2:
                return R.drawable.img_rating_bad;
            case 1:
                return R.drawable.img_rating_very_bad;
            default:
                return 0;
        }
    }
}
