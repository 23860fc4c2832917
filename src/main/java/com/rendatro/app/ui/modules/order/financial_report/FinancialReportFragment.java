/*
 * Shows the paged financial report list. initViews sets up the toolbar, a spacing decoration and a
 * scroll listener that forwards item counts to the presenter, then starts in the loading state.
 * For the first page the presenter calls showReports, which installs the adapter. Later calls to
 * appendReports and setRefreshing work on that adapter.
 */
package com.rendatro.app.ui.modules.order.financial_report;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.FinancialReport;
import com.rendatro.app.ui.adapters.FinancialReportAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class FinancialReportFragment
        extends BaseFragment
        implements FinancialReportContract.View2 {

    @BindView(R.id.recycler_view) DynamicRecyclerView mRecyclerView;
    @BindView(R.id.state_layout) StateLayout mStateLayout;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;

    public static FinancialReportFragment newInstance() {
        return new FinancialReportFragment();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial_report;
    }

    @Override
    protected void initViews() {
        mToolbar.setTitleText(R.string.toolbar_title_financial_report);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);

        mRecyclerView.addItemDecoration(new FinancialReportAdapter.ReportSpacingDecoration());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast requires the list to use a LinearLayoutManager. visibleItemCount is the
                // number of attached child views, not a layout position.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                ((FinancialReportContract.Presenter) presenter).onScrolled(totalItemCount, visibleItemCount, firstVisibleItem);
            }
        });

        mStateLayout.setEmptyText(R.string.empty_financial_report);
        mStateLayout.setEmptyImage(R.drawable.img_empty_financial_report);
        mStateLayout.showLoading();
    }

    @Override
    public void showReports(List<FinancialReport> data) {
        FinancialReportAdapter adapter = new FinancialReportAdapter(data);
        mRecyclerView.setAdapter(adapter);
        // Each call replaces any previous adapter with a new one, and the state layout is set as
        // the list's empty view.
        mRecyclerView.setEmptyView(mStateLayout);
    }

    @Override
    public void appendReports(List<FinancialReport> data) {
        // This assumes showReports has already installed an adapter. The presenter calls it only
        // for pages after the first.
        FinancialReportAdapter adapter = (FinancialReportAdapter) mRecyclerView.getAdapter();
        adapter.appendItems(data);
    }

    @Override
    public void setRefreshing(boolean loading) {
        FinancialReportAdapter adapter = (FinancialReportAdapter) mRecyclerView.getAdapter();
        // Returns quietly if called before the first page has installed an adapter.
        if(adapter == null) return;
        if(loading) adapter.showLoadingFooter();
        else adapter.removeLoadingFooter();
    }

    private void onBackClick(View view) {
        if(getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Protected so a subclass can supply a different presenter.
     */
    protected FinancialReportContract.Presenter newPresenter() {
        return new FinancialReportPresenter();
    }
}
