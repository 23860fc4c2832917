/*
 * Shows the user's previously bought market items in a paged list and passes scrolling and item
 * taps to its presenter. initViews adds a scroll listener that reports layout-manager counts on
 * every scroll. The presenter answers with showItems for the first page, then with appendItems and
 * setLoadingMore for later pages. showItems installs the adapter that the other two methods read
 * back from the RecyclerView, so before it runs they do nothing. A tapped item goes through the
 * presenter and comes back as openMarketItem.
 */
package com.rendatro.app.ui.modules.home.my_items.previous_bought_items;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class PreviousBoughtItemsFragment extends BaseFragment implements PreviousBoughtItemsContract.View2 {
    public static final String TAG = "PreviousBoughtItemsFragment";

    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    @BindView(R.id.recycler_view)
    DynamicRecyclerView mRecyclerView;

    public PreviousBoughtItemsFragment() {
    }

    public static PreviousBoughtItemsFragment newInstance() {
        return new PreviousBoughtItemsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_previous_bought_items;
    }

    @Override
    public void openMarketItem(MarketItem item) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        // The detail screen receives the item under the extra key "market_item";
        // StoreFrontFragment uses the same key.
        intent.putExtra("market_item", item);
        startActivity(intent);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast assumes a LinearLayoutManager; getChildCount counts only the rows
                // currently attached, which is roughly the visible ones.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = manager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                ((PreviousBoughtItemsContract.Presenter) presenter).onScrolled(totalItemCount, visibleItemCount, firstVisibleItemPosition);
            }
        });
        mStateLayout.setEmptyImage(R.drawable.img_empty_my_items);
        mStateLayout.setEmptyText(R.string.empty_my_items);
    }

    /**
     * Protected, so a subclass can return another presenter; createPresenter only delegates here.
     */
    protected PreviousBoughtItemsContract.Presenter newPresenter() {
        return new PreviousBoughtItemsPresenter();
    }

    @Override
    public void showItems(List<MarketItem> items) {
        // A new adapter replaces any earlier one and uses the presenter as its click listener.
        // setEmptyView lets the state layout show the empty image and text from initViews when
        // there are no rows.
        MarketItemAdapter adapter = new MarketItemAdapter(items, (BaseViewHolder.OnItemClickListener) presenter);
        adapter.setLayoutMode(1);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(mStateLayout);
    }

    @Override
    public void appendItems(List<MarketItem> items) {
        MarketItemAdapter adapter = ((MarketItemAdapter)mRecyclerView.getAdapter());
        if(adapter != null){
            adapter.appendItems(items);
        }
    }

    @Override
    public void setLoadingMore(boolean isLoading) {
        MarketItemAdapter adapter = ((MarketItemAdapter) mRecyclerView.getAdapter());
        if(adapter == null) return;
        if(isLoading){
            adapter.showLoadingFooter();
        }else{
            adapter.removeLoadingFooter();
        }
    }
}
