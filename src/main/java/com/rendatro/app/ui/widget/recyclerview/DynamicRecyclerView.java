/*
 * RecyclerView that watches its adapter and swaps between the list and an empty-state layout. An
 * AdapterDataObserver is registered when an adapter is set or the view attaches, and removed on
 * detach or when another adapter replaces it. observedAdapter records which adapter holds the
 * observer, so registration is not repeated. After each registration, and on whole-data changes
 * and range inserts and removals, updateEmptyState checks the item count and shows either the
 * content or the StateLayout. Helper methods add line dividers, but only in single-column layouts.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.util.Logger;

public class DynamicRecyclerView extends RecyclerView {

    private View contentView;
    private StateLayout stateLayout;
    /**
     * The adapter the observer is registered on, or null; onAttachedToWindow compares against it
     * so the adapter already registered by setAdapter is not registered twice.
     */
    private Adapter observedAdapter;


    /**
     * Item-changed and move events are not overridden, and they leave the count unchanged;
     * emptiness is re-checked only on count-changing events. onChanged also runs the onDataChanged
     * hook for subclasses.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    public DynamicRecyclerView(Context context) {
        this(context, null);
    }

    public DynamicRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When empty, hides the optional content view and this list and asks the StateLayout for its
     * empty state; otherwise sets the StateLayout to GONE. With no StateLayout bound, only
     * visibility changes.
     */
    private void setContentVisible(boolean visible) {
        if (contentView != null) {
            contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            if (stateLayout != null) {
                stateLayout.showEmpty();
            }
        } else {
            if (stateLayout != null) {
                stateLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * A missing adapter counts as empty, so the list stays hidden until an adapter with items is
     * set.
     */
    private void updateEmptyState() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
        }
    }

    /**
     * GridLayoutManager is tested before LinearLayoutManager because it extends it; a 3-span grid
     * would otherwise pass as one column. A null or other layout manager returns false, so the
     * divider helpers do nothing before a layout manager is set.
     */
    private boolean isSingleColumn() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager != null) {
            if (getLayoutManager() instanceof GridLayoutManager) {
                return ((GridLayoutManager) getLayoutManager()).getSpanCount() == 1;
            } else if (getLayoutManager() instanceof LinearLayoutManager) {
                return true;
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                return ((StaggeredGridLayoutManager) getLayoutManager()).getSpanCount() == 1;
            }
        }
        return false;
    }

    /**
     * Inset by the keyline_0 dimension, which LineDividerDecoration applies at both ends of the
     * line.
     */
    public void addInsetDividerDecoration() {
        if (isSingleColumn()) {
            Resources res = getResources();
            addItemDecoration(
                    new LineDividerDecoration(res.getDimensionPixelSize(R.dimen.divider_height),
                            res.getDimensionPixelSize(R.dimen.keyline_0),
                            ViewUtils.getDividerColor(getContext())));
        }
    }

    public void bindEmptyViews(StateLayout stateLayout, View contentView) {
        this.stateLayout = stateLayout;
        this.contentView = contentView;
        updateEmptyState();
    }

    /**
     * Dividers are drawn only under holders whose class is exactly holderClass.
     */
    public void addDividerDecoration(Class holderClass) {
        if (isSingleColumn()) {
            Resources res = getResources();
            addItemDecoration(
                    new LineDividerDecoration(res.getDimensionPixelSize(R.dimen.divider_height),
                            0, ViewUtils.getDividerColor(getContext()), holderClass));
        }

    }

    public void addPlainDividerDecoration() {
        if (isSingleColumn()) {
            Resources res = getResources();
            addItemDecoration(
                    new LineDividerDecoration(res.getDimensionPixelSize(R.dimen.divider_height),
                            0, ViewUtils.getDividerColor(getContext())));
        }
    }

    protected void onDataChanged() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout editor previews skip observer registration.
        if (isInEditMode()) return;
        Adapter adapter = getAdapter();
        // Re-registers after a detach, which cleared observedAdapter, and skips an adapter already
        // registered by setAdapter; calling onChanged syncs the empty state at once.
        if (adapter != null && observedAdapter != adapter) {
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            dataObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // observedAdapter is cleared before unregistering, so if unregistering throws, the next
        // attach still registers again; failures are logged and super always runs.
        try {
            if (observedAdapter != null) {
                Adapter observed = observedAdapter;
                observedAdapter = null;
                observed.unregisterAdapterDataObserver(dataObserver);
            }
            invalidateItemDecorations();
        } catch (Exception e) {
            Logger.logException(e);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter's observer is removed before the switch so its events cannot toggle this
        // view.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        // Register adapter data observer at the time the adapter is set
        if (isInEditMode()) return;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
            dataObserver.onChanged();
        }
    }

    /**
     * Binds only a StateLayout, so no content view is hidden alongside the list.
     */
    public void setEmptyView(StateLayout emptyView) {
        bindEmptyViews(emptyView, null);
    }
}
