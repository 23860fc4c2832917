/*
 * Lists review issues in a RecyclerView, one row per issue with an icon, a title and an optional
 * count badge. setItems records the list size and getItemCount trims it by display mode. Each
 * row's look comes from the IssueStateProvider, which must be set before rows are bound.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ReviewIssue;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class ReviewIssueAdapter extends BaseListAdapter<ReviewIssue, ReviewIssueAdapter.ViewHolder> {

    private int displayMode;
    /**
     * Queried on every bind with no null check, so it has to be set before the list shows any
     * rows.
     */
    private IssueStateProvider stateProvider;
    /**
     * Set only in setItems; getItemCount works from this copy of the size.
     */
    private int itemCount;

    public interface IssueStateProvider {
        boolean isIssueActive(ReviewIssue issue);

        int getBadgeCount(ReviewIssue issue);
    }

    public ReviewIssueAdapter(BaseViewHolder.OnItemClickListener<ReviewIssue> listener) {
        super(listener);
    }

    public void setStateProvider(IssueStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    @Override
    public void setItems(List<ReviewIssue> items) {
        itemCount = items.size();
        super.setItems(items);
    }

    // In display mode 4 every issue is shown, otherwise the last one is left out.
    public int getItemCount() {
        // Example: 5 issues give 5 rows in mode 4 and 4 rows in any other mode; an empty list
        // gives max(-1, 0) = 0 instead of a negative count.
        return displayMode == 4 ? itemCount : Math.max(itemCount - 1, 0);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_review_issu_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<ReviewIssue> {

        @BindView(R.id.icon)
        AppCompatImageView mIcon;
        @BindView(R.id.title)
        FontTextView mTitle;
        @BindView(R.id.badge)
        FontTextView mBadge;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(ReviewIssue issue) {
            mTitle.setText(issue.getTitle());
            // Inactive issues hide the title and show the idle icon.
            if (stateProvider.isIssueActive(issue)) {
                mTitle.setVisibility(View.VISIBLE);
                mIcon.setImageResource(issue.getIconActive());
            } else {
                mTitle.setVisibility(View.GONE);
                mIcon.setImageResource(issue.getIconIdle());
            }

            int badge = stateProvider.getBadgeCount(issue);
            // A nonzero badge is handled after the state step and overwrites the icon with the
            // active one, so an inactive issue with a count of 3 shows the active icon, the badge
            // 3 and no title.
            if (badge == 0) {
                mBadge.setVisibility(View.GONE);
            } else {
                mBadge.setVisibility(View.VISIBLE);
                mBadge.setText(StringUtils.intToString(badge));
                mIcon.setImageResource(issue.getIconActive());
            }
        }

    }

}
