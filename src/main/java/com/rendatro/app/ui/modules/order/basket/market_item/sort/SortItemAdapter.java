/*
 * Renders sort options as rows with a label and a radio icon whose state comes from an external
 * SelectionChecker, so the adapter holds no selection of its own. SpacingDecoration adds the gaps
 * around rows.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

public class SortItemAdapter extends BaseListAdapter<Sort, SortItemAdapter.ViewHolder> {

    /**
     * Must be set before the first row is bound, because ViewHolder.bind calls it for every row.
     */
    private SelectionChecker selectionChecker;

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_sort_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        Sort sort = getItem(position);
        holder.bind(sort);
    }

    public interface SelectionChecker {
        boolean isSelected(String sortKey);
    }

    public void setSelectionChecker(SelectionChecker checker) {
        this.selectionChecker = checker;
    }

    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);

            int marginSide = ViewUtils.getDimenPx(R.dimen.offset_card_normal);

            // Half spacing between rows, full spacing above the first row
            outRect.top = outRect.bottom = marginSide / 2;
            // Example: if the dimension were 16px, each row gets 8px above and below (16px between
            // neighbours) and 16px on both sides, and the first row gets 16px on top.
            outRect.left = outRect.right = marginSide;

            if(itemPosition == 0) {
                outRect.top = marginSide;
            }
        }
    }
    /**
     * Declared as an inner, non-static class so bind can reach the adapter's selectionChecker.
     */
    public class ViewHolder extends BaseViewHolder<Sort> {
        @BindView(R.id.label)
        FontTextView mLabel;
        @BindView(R.id.icon)
        AppCompatImageView mIcon;

        public ViewHolder(View view, BaseListAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void bind(Sort sort) {
            mLabel.setText(sort.getLabel());
            // The icon comes from comparing this row's key with the checker's selected key, so a
            // selection change only shows once the rows are rebound.
            if(selectionChecker.isSelected(sort.getKey())) {
                mIcon.setImageResource(R.drawable.ic_radio_active);
            } else {
                mIcon.setImageResource(R.drawable.ic_radio_idle);
            }
        }
    }
}
