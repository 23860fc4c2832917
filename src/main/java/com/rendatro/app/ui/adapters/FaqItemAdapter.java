/*
 * Shows a list of FAQ entries, one row each, with the question text and an arrow. Each row layout
 * is inflated, wrapped in a holder that receives this adapter, and filled from the item at its
 * position. The item list and the click listener go straight to the shared base adapter.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.FaqItem;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

public class FaqItemAdapter extends BaseListAdapter<FaqItem, FaqItemAdapter.ViewHolder> {

    public FaqItemAdapter(List<FaqItem> items, BaseViewHolder.OnItemClickListener listener) {
        super(items, listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The holder's view fields are filled while it is constructed, so they exist before the
        // first bind.
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_faq_item_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<FaqItem> {

        @BindView(R.id.arrow)
        ImageView mArrow;

        @BindView(R.id.question)
        FontTextView mQuestion;

        public ViewHolder(View itemLayout, BaseListAdapter adapter) {
            super(itemLayout, adapter);
        }

        @Override
        public void bind(FaqItem faqItem) {
            // Every bind sets the arrow to disabled, so a reused row never keeps an enabled arrow
            // left over from an earlier state.
            mArrow.setEnabled(false);
            mQuestion.setText(faqItem.getQuestion());
        }
    }
}
