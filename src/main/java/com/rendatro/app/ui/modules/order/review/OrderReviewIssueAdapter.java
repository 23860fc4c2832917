/*
 * Shows review issues as list rows, each with a title, an icon and an optional count badge.
 * setIssues stores the list, caches its size and refreshes the list. getCount uses the mode to
 * decide whether the last issue is shown. Each row asks the IssueStateProvider given to
 * setItemClickListener for its badge count. Row taps go to the OnItemClickListener given to
 * setListener.
 */
package com.rendatro.app.ui.modules.order.review;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ReviewIssue;
import com.rendatro.app.ui.adapters.ReviewIssueAdapter;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class OrderReviewIssueAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    /**
     * Only the value 4 changes behaviour here, in getCount; any other value hides the last issue.
     */
    private int mode;

    private BaseViewHolder.OnItemClickListener<ReviewIssue> listener;
    /**
     * Used by bind without a null check, so it must be set before the list draws any row.
     */
    private ReviewIssueAdapter.IssueStateProvider reviewListener;

    private List<ReviewIssue> issues;
    /**
     * Cached by setIssues, so adding to or removing from the list without calling setIssues again
     * leaves getCount stale.
     */
    private int issueCount;

    public OrderReviewIssueAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setItemClickListener(ReviewIssueAdapter.IssueStateProvider listener) {
        this.reviewListener = listener;
    }

    public void setListener(BaseViewHolder.OnItemClickListener<ReviewIssue> listener) {
        this.listener = listener;
    }

    public void setIssues(List<ReviewIssue> issues) {
        this.issues = issues;
        // The list must not be null; its size is read once here and reused by getCount.
        this.issueCount = this.issues.size();
        notifyDataSetChanged();
    }

    // In mode 4 every issue is shown, otherwise the last one is left out.
    @Override
    public int getCount() {
        return mode == 4 ? issueCount : issueCount - 1;
    }

    @Override
    public Object getItem(int position) {
        return issues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        IssueViewHolder holder;
        if (row == null) {
            // Passing the parent with attach false gives the row layout params from the parent
            // without adding it to the parent, which the list does itself.
            row = inflater.inflate(R.layout.row_item_review_issu_layout, parent, false);
            holder = new IssueViewHolder(row);
            // The holder is kept in the tag so a recycled row skips the view lookups.
            row.setTag(holder);
        } else {
            holder = (IssueViewHolder) row.getTag();
        }
        
        // getItem returns Object, so the cast restores the issue type for bind.
        holder.bind((ReviewIssue) getItem(position));
        
        return row;
    }


    class IssueViewHolder {
        private View itemView;
        private FontTextView titleView;
        private FontTextView badgeView;
        private AppCompatImageView iconView;


        IssueViewHolder(View itemView) {
            this.itemView = itemView;
            titleView = (FontTextView) itemView.findViewById(R.id.title);
            iconView = (AppCompatImageView) itemView.findViewById(R.id.icon);
            badgeView = (FontTextView) itemView.findViewById(R.id.badge);
        }

        private void onItemClicked(ReviewIssue item, View view) {
            if (null != listener) {
                // The row position is not passed; the listener always receives -1 and must
                // identify the row by the issue.
                listener.onItemClick(-1, item);
            }
        }

        void bind(final ReviewIssue issue) {
            // The click listener is replaced on every bind because a recycled row may now show a
            // different issue.
            itemView.setOnClickListener((view) -> onItemClicked(issue, view));

            titleView.setText(issue.getTitle());

            int badgeCount = reviewListener.getBadgeCount(issue);

            // A count of 0 hides the badge and shows the idle icon; a count of 3 shows "3" in the
            // badge and the active icon.
            if (badgeCount == 0) {
                badgeView.setVisibility(View.GONE);
                iconView.setImageResource(issue.getIconIdle());
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(StringUtils.intToString(badgeCount));
                iconView.setImageResource(issue.getIconActive());
            }
        }
    }
}
