/*
 * Shows place autocomplete results as a list, one text row per PlaceAutocomplete showing the
 * result's title. The adapter is built with only a click listener, which it passes to the base
 * adapter that holds the list. Each holder inflates the place row layout, and its bind writes the
 * title into the name view.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

public class PlacesAdapter extends BaseListAdapter<PlaceAutocomplete, PlacesAdapter.ViewHolder> {

    public PlacesAdapter(BaseViewHolder.OnItemClickListener listener) {
        super(listener);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(BaseViewHolder.inflate2(parent, R.layout.row_item_place_layout), this);
    }

    @Override
    protected void bindViewHolder(ViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    public class ViewHolder extends BaseViewHolder<PlaceAutocomplete> {

        @BindView(R.id.name) FontTextView mName;

        public ViewHolder(View itemView, BaseListAdapter adapter) {
            super(itemView, adapter);
        }

        @Override
        public void bind(PlaceAutocomplete item) {
            mName.setText(item.getTitle());
        }
    }
}
