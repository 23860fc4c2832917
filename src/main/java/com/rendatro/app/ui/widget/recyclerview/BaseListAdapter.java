/*
 * Base RecyclerView adapter over a list of items in which a null entry stands for a loading
 * footer. onCreateViewHolder and onBindViewHolder forward to createHolder and bindHolder. These
 * give null positions a ProgressViewHolder and pass every other position to the subclass's
 * createItemViewHolder and bindViewHolder. Each mutator changes items first and then sends the
 * matching notify call, and footerShown tracks whether a footer null sits at the end.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.rendatro.app.ui.adapters.viewholder.ResettableItem;
import com.rendatro.app.ui.util.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<M, VH extends BaseViewHolder>
        extends RecyclerView.Adapter {

    // View type used for the loading footer (a null item)
    private static final int PROGRESS_TYPE = 2017;

    /**
     * The constructor keeps the caller's list by reference, so setItems, clear and the add and
     * remove methods change that same list.
     */
    private List<M> items;
    private BaseViewHolder.OnItemClickListener<M> listener;
    private boolean firstItemBound;
    /**
     * Set by showLoadingFooter and reset by setItems, clear and removeLoadingFooter, so a later
     * showLoadingFooter can append a footer again.
     */
    private boolean footerShown;
    private ItemBindListener itemBindListener;
    /**
     * Highest position that has played the entry animation; starting at -1 lets position 0 animate
     * on its first bind.
     */
    private int lastAnimatedPosition = -1;
    private boolean animationEnabled = false;

    protected BaseListAdapter() {
        this(new ArrayList<>());
    }

    protected BaseListAdapter(BaseViewHolder.OnItemClickListener<M> listener) {
        this(new ArrayList<>(), listener);
    }

    protected BaseListAdapter(List<M> items) {
        this(items, null);
    }


    protected BaseListAdapter(List<M> items, BaseViewHolder.OnItemClickListener<M> listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface ItemBindListener<M> {
        void onItemBind(View view, M item);
    }

    protected abstract VH createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(VH holder, int pos);

    /**
     * Installs a span lookup on a GridLayoutManager that gives footer positions getSpanCount spans
     * and every other position 1, so the spinner fills a whole row. It replaces any earlier lookup
     * and runs each time a footer holder is created.
     */
    private void setupGridSpan(ViewGroup parent) {
        if (parent instanceof RecyclerView) {
            RecyclerView racyc = (RecyclerView) parent;
            if (racyc.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager manager = (GridLayoutManager) racyc.getLayoutManager();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getItemViewType(position) == PROGRESS_TYPE ?
                                manager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    /**
     * Fires only for position 0, and only once per adapter, because firstItemBound is never reset
     * here, not even by clear or setItems.
     */
    private void dispatchFirstBind(VH holder, int position) {
        if (position == 0 && !isFirstItemBound() && itemBindListener != null) {
            itemBindListener.onItemBind(holder.itemView, getItem(position));
            firstItemBound = true;
        }
    }

    /**
     * Animates only positions beyond any already animated, so scrolling forward bounces new rows
     * but scrolling back does not: after 0 to 5 have animated, rebinding 3 is skipped and binding
     * 6 plays.
     */
    private void playEntryAnimation(VH holder, int position) {
        if (isAnimationEnabled() && position > lastAnimatedPosition) {
            AnimationHelper.animateBounce(holder.itemView);
            lastAnimatedPosition = position;
        }
    }

    private boolean isFirstItemBound() {
        return firstItemBound;
    }

    public int indexOfItem(M item) {
        return items.indexOf(item);
    }

    public List<M> getItems2() {
        return items;
    }

    public void setListener(BaseViewHolder.OnItemClickListener<M> listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    public void detachHolder(VH holder) {
        holder.onDetached();
        super.onViewDetachedFromWindow(holder);
    }

    public void addItem(M item, int index) {
        items.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * Copies into the existing list after clearing it, so the argument must not be the list
     * returned by getItems2, or nothing would be left to copy.
     */
    public void setItems(List<M> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
        footerShown = false;
    }

    public M getItem(int pos) {
        return items.get(pos);
    }

    public void clear() {
        footerShown = false;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Lets item views implementing ResettableItem clear their state before the holder is reused.
     */
    public void recycleHolder(VH holder) {
        if (holder.getItemView() instanceof ResettableItem) {
            ((ResettableItem) holder.getItemView()).reset();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Footer holders only get full span under a StaggeredGridLayoutManager and never reach the
     * subclass; real items animate first, then bind, then trigger the first-bind callback.
     */
    public void bindHolder(VH holder, int pos) {
        if (holder instanceof ProgressViewHolder) {
            android.view.ViewGroup.LayoutParams layoutParams =
                    holder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
            return;
        }
        if (getItem(pos) == null) return;

        playEntryAnimation(holder, pos);
        bindViewHolder(holder, pos);
        dispatchFirstBind(holder, pos);
    }

    /**
     * Removes any footer first so the new item lands after the real items; showLoadingFooter
     * relies on this when it appends its own null.
     */
    public void appendItem(M item) {
        removeLoadingFooter();// remove existing loading item if any
        items.add(item);
        if (items.size() == 0)
            this.notifyDataSetChanged();
        else
            notifyItemInserted(items.size() - 1);
    }

    /**
     * start is read after the footer is gone, so with 10 items plus a footer, adding 5 notifies
     * positions 10 to 14.
     */
    public void appendItems(List<M> append) {
        removeLoadingFooter();
        int start = getItemCount();
        items.addAll(append);
        notifyItemRangeInserted(start, append.size());
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        if (viewType == PROGRESS_TYPE) {
            setupGridSpan(parent);
            return (VH) ProgressViewHolder.create(parent);
        }

        return createItemViewHolder(parent, viewType);
    }

    public void removeItemAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Matches the first element by equals; an item not in the list is ignored.
     */
    public void removeItem(M item) {
        int pos = items.indexOf(item);
        if (pos != -1) {
            removeItemAt(pos);
        }
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public BaseViewHolder.OnItemClickListener<M> getListener() {
        return listener;
    }

    /**
     * An empty list never gets a footer on its own, and a second call adds no second null.
     */
    public void showLoadingFooter() {
        if (!footerShown && !isEmpty()) {
            appendItem(null);
            footerShown = true;
        }
    }

    /**
     * Removes the last element only if it is null. footerShown is cleared either way, except on an
     * empty list, which returns first.
     */
    public void removeLoadingFooter() {
        if (isEmpty()) return;

        if (getItem(getItemCount() - 1) == null) {
            removeItemAt(getItemCount() - 1);
        }

        footerShown = false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null items map to footer type 2017 and the rest to the base Adapter's default type, so
     * createHolder routes by null-ness.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? PROGRESS_TYPE :
                super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((VH) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((VH) holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((VH) holder);
    }


}
