/*
 * Shows the options of a single filter, each with a label and an icon. The icon is a check box for
 * "multipleSelect" filters and a radio button for "singleSelect" filters. Which options are
 * selected is never stored here. Each icon asks the OptionSelectionListener, and clicks are passed
 * on to it with the filter type, the filter key and the option key. The owner must set the key,
 * the type and the listener before rows are bound or clicked.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.FilterOption;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

public class FilterOptionAdapter extends BaseListAdapter<FilterOption, FilterOptionAdapter.ViewHolder> {

    /**
     * Keeps the selection state. Both the click handling and the icon drawing call it.
     */
    private OptionSelectionListener optionListener;
    private String filterKey;
    private String filterType;

    public FilterOptionAdapter() {
        // Every item click goes to onOptionClicked with the clicked position and option.
        setListener(this::onOptionClicked);
    }

    /**
     * The listener is updated before anything is refreshed, so the redraw reads the new selection.
     * For multiple select only the clicked row can change, so only that row is redrawn. For single
     * select, the row that was selected before must also turn idle, so the whole list is redrawn.
     * For any other type nothing is refreshed.
     */
    private void onOptionClicked(int position, FilterOption option) {
        optionListener.onOptionChanged(filterType, filterKey, option.getKey());
        if ("multipleSelect".equals(filterType)) notifyItemChanged(position);
        else if ("singleSelect".equals(filterType)) notifyDataSetChanged();
    }

    @Override
    protected FilterOptionAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FilterOptionAdapter.ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_filter_option_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public void setOptionListener(OptionSelectionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public class ViewHolder extends BaseViewHolder<FilterOption> {

        @BindView(R.id.icon)
        AppCompatImageView mIcon;

        @BindView(R.id.name)
        FontTextView mName;

        public ViewHolder(View itemLayout, BaseListAdapter adapter) {
            super(itemLayout, adapter);
        }

        private void updateRadioIcon(String optionKey) {
            // The radio state comes from the listener on each call, so a redraw is enough to show
            // a selection change.
            mIcon.setImageResource(optionListener.isOptionSelected(filterType, filterKey, optionKey) ? R.drawable.ic_radio_active : R.drawable.ic_radio_idle);
        }

        private void updateCheckIcon(String optionKey) {
            mIcon.setImageResource(optionListener.isOptionSelected(filterType, filterKey, optionKey) ? R.drawable.ic_check_box_active : R.drawable.ic_check_box_idle);
        }

        @Override
        public void bind(FilterOption option) {
            mName.setText(option.getLabel());
            // When the type is neither string, the icon is not touched and keeps whatever image it
            // had before.
            if ("multipleSelect".equals(filterType)) updateCheckIcon(option.getKey());
            else if ("singleSelect".equals(filterType)) updateRadioIcon(option.getKey());
        }
    }

    /**
     * Callback that owns the selection state. onOptionChanged receives clicks, and
     * isOptionSelected is queried for each option as it is bound.
     */
    public interface OptionSelectionListener {

        void onOptionChanged(String filterType, String filterKey, String optionKey);

        boolean isOptionSelected(String filterType, String filterKey, String optionKey);
    }

    /**
     * Example with offset_card_normal at 16px: every option gets 16 left and right and 8 top and
     * bottom. Two neighbours are therefore 16 apart, and the first option gets a full 16 on top.
     */
    public static class OptionSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childPosition = parent.getChildAdapterPosition(view);
            int space = ViewUtils.getDimenPx(R.dimen.offset_card_normal);
            outRect.left = space;
            outRect.right = space;
            outRect.top = space / 2;
            outRect.bottom = space / 2;

            if (childPosition == 0) {
                outRect.top = space;
            }
        }
    }

}
