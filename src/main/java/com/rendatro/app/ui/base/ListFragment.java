/*
 * List fragment base that adds a required recycler view and an optional state layout to
 * BaseFragment and takes item clicks for items of type M. On destroy it removes its scroll
 * listener and adapter from the recycler view if that view is still bound.
 */
package com.rendatro.app.ui.base;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseListAdapter;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public abstract class ListFragment<P extends MvpContract.Presenter, M, A extends BaseListAdapter> extends BaseFragment<P>
        implements BaseViewHolder.OnItemClickListener<M> {

    /**
     * Required in the layout: binding fails when recycler_view is absent.
     */
    @BindView(R.id.recycler_view) DynamicRecyclerView mRecyclerView;
    @BindView(R.id.state_layout) StateLayout mStateLayout;

    private RecyclerView.OnScrollListener scrollListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the view binding may already have been cleared in onDestroyView
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.setAdapter(null);
        }
    }
}
