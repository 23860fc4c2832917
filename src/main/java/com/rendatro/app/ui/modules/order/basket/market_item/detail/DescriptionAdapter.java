/*
 * Shows a list of Description entries as rows, each with a title and a plain text, and spaces the
 * rows apart. The base adapter asks createItemViewHolder for a holder, which inflates the row
 * layout. It then calls bindViewHolder, which hands the item at that position to the holder's
 * bind. SpacingItemDecoration pads every row left, right and below, and only the first row also
 * above, so rows are separated by a single offset.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Description;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class DescriptionAdapter extends BaseListAdapter {

    DescriptionAdapter(List items) {
        super(items);
    }

    protected ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the adapter as well as the inflated row view, as BaseViewHolder's
        // constructor takes both.
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_description_layout), this);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // The cast means the list must hold only Description objects.
        Description description = (Description) getItem(position);
        ((ViewHolder) viewHolder).bind(description);
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    static class ViewHolder extends BaseViewHolder<Description> {
        @BindView(R.id.title)
        FontTextView title;
        @BindView(R.id.text)
        FontTextView text;

        ViewHolder(View itemView, DescriptionAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(Description value) {
            title.setText(value.getTitle());
            text.setText(value.getSimpleText());
        }

    }

    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example: with an offset of 16px, row 0 gets 16 above and 16 below, and every later
            // row gets 16 below only. The gap between two rows is therefore 16, not 32.
            int dimen = ViewUtils.getDimenPx(R.dimen.offset_card_normal);
            if (position == 0) {
                outRect.top = dimen;
            }
            outRect.bottom = dimen;
            outRect.right = dimen;
            outRect.left = dimen;
        }
    }
}
