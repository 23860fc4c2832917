/*
 * Base view holder that binds annotated views with ButterKnife and turns taps and long presses on
 * the whole item view into OnItemClickListener calls. Each call carries the current adapter
 * position and the item fetched from the adapter. Holders built without an adapter, such as the
 * loading footer, ignore clicks.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {

    protected final BaseListAdapter adapter;

    protected BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, BaseListAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public static View inflate2(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public abstract void bind(T item);

    public <V> V getItemView() {
        return (V) itemView;
    }

    protected void onDetached() {

    }

    @Override
    public void onClick(View v) {
        if (adapter == null || adapter.getListener() == null) return;
        int pos = getAdapterPosition();
        // Stale positions are dropped: NO_POSITION while a change is pending, or an index past the
        // end after removals.
        if (pos == RecyclerView.NO_POSITION || pos >= adapter.getItemCount()) return;
        adapter.getListener().onItemClick(pos, adapter.getItem(pos));
    }

    @Override
    public boolean onLongClick(View v) {
        // Returns true even with no listener, so the long press is consumed and no plain click
        // follows it.
        if (adapter == null || adapter.getListener() == null) return true;
        int pos = getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pos < adapter.getItemCount()) {
            adapter.getListener().onItemLongClick(pos, v, adapter.getItem(pos));
        }
        return true;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int pos, T item);

        default void onItemLongClick(int pos, View v, T item) {

        }
    }
}
