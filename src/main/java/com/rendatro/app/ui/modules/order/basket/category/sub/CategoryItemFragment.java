/*
 * Shows a category's market items as a paged list driven by a CategoryItemPresenter. The presenter
 * pushes the title, sends the first page through showItems and later pages through appendItems.
 * Scrolling reports list positions back so the presenter can decide whether to request more. The
 * filter and sort bar opens bottom sheets seeded with the presenter's current category, filters
 * and sort, and those sheets report the user's choice straight to the presenter, which reloads the
 * list. Tapping an item opens its detail screen.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class CategoryItemFragment extends DrawerFragment
        implements CategoryItemContract.View2 {

    static CategoryItemFragment newInstance() {
        return new CategoryItemFragment();
    }

    @BindView(R.id.recycler_view) DynamicRecyclerView mRecyclerView;
    @BindView(R.id.layout_ordination) OrdinationLayout mOrdinationLayout;
    @BindView(R.id.state_layout) StateLayout mStateLayout;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;


    @Override public void onItemClick(int position, MarketItem marketItem) {
        openItemDetail(position, marketItem);
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_category_item;
    }

    /**
     * Sends the tapped item to the detail screen under the "market_item" extra, then records a
     * view-page analytics event for it.
     */
    public void openItemDetail(final int position, final MarketItem marketItem) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        intent.putExtra("market_item", marketItem);
        startActivity(intent);
        AnalyticsTracker.trackMarketItemEvent("View Page", "item select", marketItem );
    }

    /**
     * A fresh adapter is installed on every call, so a first page after a filter or sort change
     * replaces the whole list instead of appending to it. The state layout becomes the empty view,
     * and the filter/sort bar that setLoading hid is shown again.
     */
    @Override
    public void showItems(List<MarketItem> categoryItems) {
        MarketItemAdapter adapter = new MarketItemAdapter(categoryItems, this);
        adapter.setLayoutMode(1);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setEmptyView(mStateLayout);

        mOrdinationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the true case touches these views: the list and the bar are hidden behind the loading
     * state, and they come back through showItems, not through setLoading(false).
     */
    @Override public void setLoading(boolean loading) {
        super.setLoading(loading);
        if (loading) {
            mOrdinationLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
    }

    @Override public void showTitle(String categoryName) {
        mToolbar.setTitleText(categoryName);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
        mToolbar.refreshItemCount();
    }

    /**
     * Relies on showItems having installed a MarketItemAdapter before any later page arrives.
     */
    @Override
    public void appendItems(List<MarketItem> items) {
        ((MarketItemAdapter) mRecyclerView.getAdapter()).appendItems(items);
    }

    @Override protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setLoadMoreVisible(boolean isVisible) {
        MarketItemAdapter adapter = (MarketItemAdapter) mRecyclerView.getAdapter();
        // No adapter exists until the first page is shown, so footer requests made before then are
        // ignored.
        if(adapter == null) return;
        if(isVisible) {
            adapter.showLoadingFooter();
        } else {
            adapter.removeLoadingFooter();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Starts in the loading state while the first page is fetched; filter and sort taps on the
        // bar come back to this fragment.
        mStateLayout.setEmptyText(R.string.empty_category_item);
        mStateLayout.showLoading();
        mOrdinationLayout.setClickListener(this);

        // Lets the presenter decide whether the next page should be requested.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Assumes a LinearLayoutManager. For example, 20 items, 6 children on screen and a
                // first visible position of 11 are passed on, and the presenter decides whether
                // that is close enough to the end.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int totalItemCount = linearLayoutManager.getItemCount();
                int childCount = recyclerView.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                ((CategoryItemContract.Presenter) presenter).loadMoreIfNeeded(totalItemCount, childCount, firstVisibleItem);
            }
        });
    }



    /**
     * Hook used by createPresenter so that a subclass can supply another presenter.
     */
    protected CategoryItemContract.Presenter newPresenter() {
        return new CategoryItemPresenter();
    }


    private void onBasketShowClick(View view) {
        openRightDrawer();
        AnalyticsTracker.trackClickEvent("basket show click");
    }

    private void onBackClick(View view) {
        if (getActivity() != null) getActivity().onBackPressed();
    }

    /**
     * The presenter is the sheet's selection listener, so a choice goes straight to
     * onSelectionsChosen. The sheet opens with the category and the filters already applied.
     */
    @Override public void onFilterRequested() {
        new FilterBottomSheet.Builder(getActivity())
                .withSelectionListener((FilterBottomSheet.SelectionListener) presenter)
                .withCategoryUid(((CategoryItemContract.Presenter) presenter).getCategoryUid())
                .withSelections(((CategoryItemContract.Presenter) presenter).getFilters())
                .show();
    }

    /**
     * Works the same way for sorting: the current sort keyword is preselected, and the choice
     * reaches onSortSelected.
     */
    @Override public void onSortRequested() {
        new SortBottomSheet.Builder(getActivity())
                .withListener((SortBottomSheet.OnSortSelectedListener) presenter)
                .withCategoryUid(((CategoryItemContract.Presenter) presenter).getCategoryUid())
                .withCurrentSort(((CategoryItemContract.Presenter) presenter).getKeyword())
                .show();
    }

    /**
     * Called by the presenter once the first page is shown. The menu button acts as back and the
     * left button opens the basket drawer, matching the icons set in showTitle.
     */
    @Override public void initToolbar() {
        unlockDrawer();
        mToolbar.setMenuBtnClickListener(view -> onBackClick(view));
        mToolbar.setLeftBtnClickListener(view -> onBasketShowClick(view));
    }
}
