/*
 * Fragment that shows the gift history list. initViews builds the adapter, registers this fragment
 * as its image listener, and sets up card spacing, the empty state view and a scroll listener that
 * reports positions to the presenter. The presenter then calls back to replace, append or prepend
 * rows, toggle the loading footer, or open an image dialog.
 */
package com.rendatro.app.ui.modules.giftshop.history;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class HistoryFragment extends BaseFragment implements HistoryContract.HistoryViewContract {

    private HistoryAdapter mAdapter;

    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void prependItem(GiftHistoryItem item) {
        // A newly added item goes to the top, and the list scrolls there so it is visible.
        mAdapter.addItem(item, 0);
        mRecycler.scrollToPosition(0);
    }

    @Override
    public void showItems(List<GiftHistoryItem> items) {
        mAdapter.setItems(items);
    }

    @Override
    public void onImageUrlSelected(String url) {
        new ImageViewDialog.Builder(getActivity())
                .setImageUrl(url)
                .show();
    }

    @Override
    public void appendItems(List<GiftHistoryItem> items) {
        mAdapter.appendItems(items);
    }

    @Override
    public void setLoading2(boolean loading2) {
        // The footer marks a later page being fetched; for the first page the presenter calls
        // setLoading instead.
        if (loading2) {
            mAdapter.showLoadingFooter();

        } else {
            mAdapter.removeLoadingFooter();
        }
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        mAdapter = new HistoryAdapter();
        mAdapter.setListener(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setEmptyView(mStateLayout);
        mRecycler.addItemDecoration(new HistoryAdapter.CardSpacingDecoration());

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast requires the recycler to use a LinearLayoutManager; the total, the
                // visible child count and the first visible position go to the presenter, which
                // decides whether to load more.
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = mLayoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                ((HistoryContract.HistoryPresenterContract) presenter).onScrolled(totalItemCount, visibleItemCount, firstVisibleItemPosition);
            }
        });

        mStateLayout.setEmptyText(R.string.empty_gift_history);
        // Starts in its loading state; the empty text set just above is what it shows when the
        // list has no rows.
        mStateLayout.showLoading();
    }

    protected HistoryContract.HistoryPresenterContract newPresenter() {
        return new HistoryPresenter();
    }
}
