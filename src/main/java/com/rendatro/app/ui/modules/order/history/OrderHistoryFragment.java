/*
 * Shows the order history list and forwards list events to OrderHistoryPresenter. initViews sets
 * up the toolbar, the empty state and a scroll listener that reports item counts on every scroll,
 * so the presenter can decide when to fetch more. The presenter calls showOrders once to install
 * the adapter, then appendOrders and setLoadingState on that same adapter for later pages. Tapping
 * a row opens OrderDetailActivity with the order's code.
 */
package com.rendatro.app.ui.modules.order.history;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.OrderHistory;
import com.rendatro.app.ui.adapters.OrderHistoryAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class OrderHistoryFragment extends BaseFragment implements OrderHistoryContract.View {

    @BindView(R.id.recycler_view)
    DynamicRecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;


    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        // The screen view is reported whenever the layout id is requested.
        AnalyticsTracker.trackScreenView("previous orders page");
        return R.layout.fragment_order_history;
    }

    protected OrderHistoryContract.Presenter newPresenter() {
        return new OrderHistoryPresenter();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        mToolbar.setTitleText(R.string.toolbar_title_order_history);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);
        mStateLayout.setEmptyText(R.string.empty_order_history);
        mStateLayout.setEmptyImage(R.drawable.img_empty_order_history);
        // Loading shows from the start because the first page is only requested once the presenter
        // starts.
        mStateLayout.showLoading();
        mRecyclerView.addPlainDividerDecoration();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the recycler to use a LinearLayoutManager, since
                // findFirstVisibleItemPosition is defined there.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                // Attached child views approximate the rows on screen; with the first visible
                // position this tells the presenter how close the list end is.
                int visibleItemCount = recyclerView.getChildCount();
                int pastVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                ((OrderHistoryContract.Presenter) presenter).onListScrolled(totalItemCount, visibleItemCount, pastVisibleItem);
            }
        });
    }

    @Override
    public void showOrders(List<OrderHistory> orderHistoryList) {
        OrderHistoryAdapter orderHistoryAdapter = new OrderHistoryAdapter(orderHistoryList, this);
        mRecyclerView.setAdapter(orderHistoryAdapter);
        mRecyclerView.setEmptyView(mStateLayout);
    }

    @Override
    public void appendOrders(List<OrderHistory> orderHistoryList) {
        // Relies on showOrders having installed the adapter, which happens before any scroll can
        // move the presenter's offset past the first page.
        OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) mRecyclerView.getAdapter();
        orderHistoryAdapter.appendItems(orderHistoryList);
    }

    @Override
    public void setLoadingState(boolean enable) {
        OrderHistoryAdapter orderHistoryAdapter = (OrderHistoryAdapter) mRecyclerView.getAdapter();
        // Footer changes requested before an adapter exists are ignored.
        if (orderHistoryAdapter == null) return;
        if (enable)
            orderHistoryAdapter.showLoadingFooter();
        else
            orderHistoryAdapter.removeLoadingFooter();
    }

    private void onBackClicked(View v) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    @Override
    public void onItemClick(int position, OrderHistory orderHistory) {
        openOrderDetail(position, orderHistory);
    }

    public void openOrderDetail(int position, OrderHistory orderHistory) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        // The detail screen reads this code back under the same "order_code" key.
        intent.putExtra("order_code", orderHistory.getCode());
        startActivity(intent);
    }

}
