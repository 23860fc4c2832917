/*
 * Shows a list of filters, each as a titled row with its own nested list of options. Each holder
 * owns one option adapter and reuses it. On every bind it copies the filter's key, type, options
 * and the shared selection listener into that adapter, then attaches it to the nested list.
 * Selection state is handled entirely by the listener set through setOptionListener.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class FilterAdapter extends BaseListAdapter<Filter, FilterAdapter.ViewHolder> {
    /**
     * This listener is shared by every row. It is read at bind time, so rows bound before it was
     * set keep the old value until they are bound again.
     */
    private FilterOptionAdapter.OptionSelectionListener optionListener;

    public FilterAdapter(List<Filter> items) {
        super(items);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_filter_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public void setOptionListener(FilterOptionAdapter.OptionSelectionListener optionListener) {
        this.optionListener = optionListener;
    }

    public class ViewHolder extends BaseViewHolder<Filter> {

        @BindView(R.id.filter_name)
        FontTextView mFilterName;
        @BindView(R.id.recycler_option)
        DynamicRecyclerView mRecycler;
        /**
         * This adapter is created once per holder and reconfigured on each bind, not replaced.
         */
        private FilterOptionAdapter optionAdapter = new FilterOptionAdapter();

        public ViewHolder(View itemLayout, BaseListAdapter adapter) {
            super(itemLayout, adapter);
            // The decorations are added in the constructor rather than in bind. Adding them on
            // each rebind would stack copies and multiply the spacing and dividers.
            mRecycler.addItemDecoration(new FilterOptionAdapter.OptionSpacingDecoration());
            mRecycler.addPlainDividerDecoration();
        }

        @Override
        public void bind(Filter filter) {
            mFilterName.setText(filter.getFilterName());
            optionAdapter.setFilterKey(filter.getFilterKey());
            optionAdapter.setFilterType(filter.getFilterType());
            optionAdapter.setItems(filter.getOptions());
            optionAdapter.setOptionListener(optionListener);
            // The adapter is attached only after key, type, items and listener are set, so the
            // nested list draws with the new filter's values.
            mRecycler.setAdapter(optionAdapter);
        }
    }
}
