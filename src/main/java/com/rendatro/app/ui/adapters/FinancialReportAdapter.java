/*
 * Lists financial report entries. Each row shows a title, a title colour and an icon chosen from
 * the entry's type, plus a formatted date-time, the description and an amount. Each row layout is
 * inflated, wrapped in a holder and filled from the item at its position. A separate item
 * decoration, which the owning list must add itself, spaces the rows.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.FinancialReport;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

import java.util.List;

public class FinancialReportAdapter extends BaseListAdapter<FinancialReport, FinancialReportAdapter.ViewHolder> {

    public FinancialReportAdapter(List<FinancialReport> items) {
        super(items);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_financial_report_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<FinancialReport> {

        @BindView(R.id.image_title)
        AppCompatImageView mTitleImage;

        @BindView(R.id.date)
        FontTextView mDate;

        @BindView(R.id.title)
        FontTextView mTitle;

        @BindView(R.id.balance_difference)
        FontTextView mBalanceDifference;

        @BindView(R.id.description)
        FontTextView mDescription;

        public ViewHolder(View itemLayout, BaseListAdapter adapter) {
            super(itemLayout, adapter);
        }

        @Override
        public void bind(FinancialReport statement) {
            // A blank or null type skips the keyword checks and takes the empty-title branch
            // below.
            if (!StringUtils.isBlank(statement.getType())) {
                // These are substring checks, and INCREASE is tested first. So a type that
                // contains both keywords is shown as an increase.
                if (statement.getType().contains(FinancialReport.INCREASE)) {
                    mTitle.setText(R.string.financial_report_increase);
                    mTitle.setTextColor(ViewUtils.getColor(R.color.text_green));
                    mTitleImage.setImageResource(R.drawable.ic_increase_balance);
                } else if (statement.getType().contains(FinancialReport.DECREASE)) {
                    mTitle.setText(R.string.financial_report_decrease);
                    mTitle.setTextColor(ViewUtils.getColor(R.color.text_red));
                    mTitleImage.setImageResource(R.drawable.ic_decrease_balance);
                } else {
                    // Text and icon are reset here. Color stays as it was last set on this row,
                    // but the title is empty.
                    mTitle.setText(R.string.empty);
                    mTitleImage.setImageDrawable(null);
                }
            } else {
                mTitle.setText(R.string.empty);
                mTitleImage.setImageDrawable(null);
            }
            // The timestamp is turned into text through TextFormatter's Jalali date-time formatter
            // and shown as it comes back.
            String date = TextFormatter.formatJalaliDateTime(statement.getTimeStamp());
            mDate.setText(date);
            mDescription.setText(statement.getDescription());
            // The amount is cast to long before formatting. If getBalanceDifference returns a
            // floating value, the fraction is dropped toward zero, for example 1500.9 becomes
            // 1500. The sign is not used to pick the colour; only the type string is.
            String balanceDifference = TextFormatter.formatTomanAmount((long) statement.getBalanceDifference());
            mBalanceDifference.setText(balanceDifference);
        }
    }

    /**
     * Spaces report rows so the gap between neighbours equals a single offset and is not doubled.
     * Only the first row gets top space. Example with a 16px offset: the first row has 16 on top,
     * and every row has 16 below, left and right.
     */
    public static class ReportSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childPosition = parent.getChildAdapterPosition(view);
            int space = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            if(childPosition == 0) outRect.top = space;
            outRect.bottom = space;
            outRect.left = space;
            outRect.right = space;
        }
    }
}
