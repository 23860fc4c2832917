/*
 * Renders factor lines as label and value pairs. The colours, strike-through and value weight of
 * each line all come from its FactorItem. The two constructors allow creating the adapter with or
 * without an initial list.
 */
package com.rendatro.app.ui.adapters;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.FactorItem;
import com.rendatro.app.ui.util.FontUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class FactorAdapter extends BaseListAdapter<FactorItem, FactorAdapter.ViewHolder> {

    public FactorAdapter(List<FactorItem> items) {
        super(items);
    }

    public FactorAdapter() {
        super();
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_factor_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<FactorItem> {

        @BindView(R.id.label)
        FontTextView mLabel;

        @BindView(R.id.value)
        FontTextView mValue;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(FactorItem item) {
            mLabel.setText(item.getLabel());
            // Color.parseColor throws IllegalArgumentException on an unrecognised string. Label
            // and value colours must therefore use a form it accepts, such as #RRGGBB or
            // #AARRGGBB.
            mLabel.setTextColor(Color.parseColor(item.getLabelColor()));

            // Strike-through is added with OR and removed with AND NOT on the current flags, so
            // other paint flags are kept. For example, flags 0x11 become 0x01 when cleared, since
            // STRIKE_THRU_TEXT_FLAG is 0x10. Clearing is needed because recycled rows may still
            // carry the flag.
            if (item.isLabelStrikeThrough()) {
                mLabel.setPaintFlags(mLabel.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mLabel.setPaintFlags(mLabel.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            mValue.setText(item.getValue());
            mValue.setTextColor(Color.parseColor(item.getValueColor()));

            if (item.isValueStrikeThrough()) {
                mValue.setPaintFlags(mValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                mValue.setPaintFlags(mValue.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // Only the value's weight is switched between bold and normal; the label's style is
            // never changed here.
            FontUtils.applyFontStyle(mValue, item.isValueBold() ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
