/*
 * Lists working hours, one row per WorkingHour, each showing its day and a time range. Rows are
 * inflated from row_item_working_hour_layout, and bindViewHolder passes the item at the row's
 * position to the holder's bind.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.WorkingHour;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class WorkingHoursAdapter extends BaseListAdapter<WorkingHour, WorkingHoursAdapter.ViewHolder> {

    WorkingHoursAdapter(List<WorkingHour> hours) {
        super(hours);
    }

    class ViewHolder extends BaseViewHolder<WorkingHour> {

        @BindView(R.id.weekday)
        FontTextView mWeekday;
        @BindView(R.id.time)
        FontTextView mTime;

        ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(WorkingHour item) {
            mWeekday.setText(item.getDay());

            // If either bound is blank, the time cell is set to empty text so a reused holder does
            // not keep the previous row's range. Otherwise a start of "09:00" and an end of
            // "18:00" fill from_start_til_end with those two values.
            if(StringUtils.isBlank(item.getStart()) || StringUtils.isBlank(item.getEnd())) {
                mTime.setText(R.string.empty);
            } else {
                String openingHours = StringUtils.getString(R.string.from_start_til_end, item.getStart(), item.getEnd());
                mTime.setText(openingHours);
            }
        }
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = BaseViewHolder.inflate2(parent, R.layout.row_item_working_hour_layout);
        // The holder receives the adapter itself, as BaseViewHolder's constructor requires.
        return new ViewHolder(v, this);
    }

    @Override
    protected void bindViewHolder(WorkingHoursAdapter.ViewHolder holder, int position) {
        WorkingHour item = getItem(position);
        holder.bind(item);
    }
}
