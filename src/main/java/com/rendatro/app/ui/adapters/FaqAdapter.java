/*
 * Shows FAQ sections, each a title above its own nested list of questions. No listener is passed
 * to BaseListAdapter. Instead, the OnItemClickListener for FaqItem is kept here and handed to
 * every inner FaqItemAdapter. As a result, taps reach the caller for individual questions, not for
 * whole sections.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Faq;
import com.rendatro.app.data.model.FaqItem;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class FaqAdapter extends BaseListAdapter<Faq, FaqAdapter.ViewHolder> {

    private BaseViewHolder.OnItemClickListener<FaqItem> listener;

    public FaqAdapter(List<Faq> items, BaseViewHolder.OnItemClickListener<FaqItem> listener) {
        super(items);
        this.listener = listener;
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(viewGroup, R.layout.row_item_faq_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<Faq> {

        @BindView(R.id.title)
        FontTextView mTitle;

        @BindView(R.id.recycler)
        DynamicRecyclerView mRecycler;

        /**
         * Holds the inner adapter for the section currently bound; it is replaced on every bind.
         */
        private FaqItemAdapter itemAdapter;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(final Faq faq) {
            mTitle.setText(faq.getTitle());

            // A new inner adapter is built on each bind from this section's questions and shares
            // the outer adapter's listener.
            itemAdapter = new FaqItemAdapter(faq.getQuestions(), listener);
            mRecycler.setAdapter(itemAdapter);

            mRecycler.addPlainDividerDecoration();
        }
    }
}
