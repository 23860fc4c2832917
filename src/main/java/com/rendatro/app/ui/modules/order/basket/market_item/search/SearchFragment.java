/*
 * Displays market item search results and forwards user input to a presenter. It wires the toolbar
 * search bar, the child suggestion fragment, the result list and the filter/sort bar to the
 * presenter. The presenter calls back through the SearchView methods to switch between loading,
 * result and empty states. Scrolling reports list positions to the presenter for paging, and the
 * filter and sort bottom sheets are seeded from the presenter's current query, sort and filters.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion.SuggestionFragment;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.util.KeyboardUtils;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class SearchFragment extends BaseFragment implements SearchContract.SearchView {
    public static final String TAG = "SearchFragment";

    @BindView(R.id.recycler)
    DynamicRecyclerView mSearchRecycler;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.layout_ordination)
    OrdinationLayout mOrdinationLayout;

    private MarketItemAdapter marketItemAdapter;
    private SuggestionFragment suggestionFragment;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Records a screen view each time the layout id is requested, not only on first display.
        AnalyticsTracker.trackScreenView("search result page");
        return R.layout.fragment_search;
    }

    @Override
    protected void initViews() {
        // The suggestion fragment must already be in the child fragment manager under
        // R.id.fragment_suggestion; if the lookup returns null, the next line throws.
        suggestionFragment = (SuggestionFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_suggestion);
        // This cast and the later presenter casts succeed for presenters from newPresenter,
        // because SearchPresenter extends each of these listener interfaces.
        suggestionFragment.setSuggestionListener((SearchSuggestionItemsAdapter.SuggestionClickListener) presenter);

        SearchBar searchBar = mToolbar.showSearchBar(false);
        searchBar.setSearchListener((SearchBar.SearchListener) presenter);
        searchBar.setCanSearchBarcode(true);

        // Tapping the search field reopens the suggestion panel even when the text has not
        // changed.
        searchBar.getSearchEdit().setOnClickListener(this::onSearchBarClick);

        mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
        mToolbar.refreshItemCount();
        mToolbar.setLeftBtnClickListener(this::onLeftBtnClick);

        mSearchRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the recycler uses a LinearLayoutManager; any other layout manager makes
                // this cast throw.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int childCount = recyclerView.getChildCount();
                int firstVisibles = layoutManager.findFirstVisibleItemPosition();
                ((SearchContract.SearchPresenter) presenter)
                        .onListScrolled(totalItemCount, childCount, firstVisibles);
                // Only vertical movement hides the keyboard, so a zero-dy callback, such as one
                // RecyclerView sends after a layout pass, leaves it open.
                if (dy != 0) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });

        // Filter and sort taps come back to onFilterRequested and onSortRequested, because this
        // fragment is a FilterSortListener.
        mOrdinationLayout.setClickListener(this);

        marketItemAdapter = new MarketItemAdapter(
                (BaseViewHolder.OnItemClickListener<MarketItem>) presenter);
        marketItemAdapter.setLayoutMode(1);
        mSearchRecycler.setAdapter(marketItemAdapter);


        mStateLayout.setEmptyImage(R.drawable.img_empty_search);
    }

    /**
     * Opens the right drawer only when the host is a DrawerActivity; otherwise the click is
     * ignored.
     */
    private void onLeftBtnClick(View view) {
        if (getActivity() != null && getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).openRightDrawer();
        }
    }

    private void onSearchBarClick(View view) {
        showSuggestions(true);
    }

    protected SearchContract.SearchPresenter newPresenter() {
        return new SearchPresenterImpl();
    }

    @Override
    public void setLoading(boolean active) {
        super.setLoading(active);
        // Starting a load wipes the previous results and hides the list and the filter/sort bar,
        // so a new search never shows stale items; setLoading(false) does only what the base class
        // does.
        if (active) {
            mOrdinationLayout.setVisibility(View.GONE);
            marketItemAdapter.clear();
            mSearchRecycler.removeAllViews();
            mSearchRecycler.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
    }

    @Override
    public void appendItems(List<MarketItem> items) {
        KeyboardUtils.hideKeyboard(getActivity());
        marketItemAdapter.appendItems(items);
    }

    @Override
    public void showItems(List<MarketItem> items) {
        // Replaces the whole list, which happens for the first page of a search; later pages go
        // through appendItems.
        marketItemAdapter.setItems(items);
        mSearchRecycler.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.GONE);
        mOrdinationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyResult(String query) {
        KeyboardUtils.hideKeyboard(getActivity());
        // The query is formatted into the empty_search_result string, and the filter/sort bar
        // stays visible so the criteria can still be changed.
        mStateLayout.setEmptyText(StringUtils.getString(R.string.empty_search_result, query));
        mStateLayout.showEmpty();
        mOrdinationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoadingMore(boolean active) {
        // The null checks on the adapter cover calls made before initViews has created it.
        if (active) {
            if (marketItemAdapter != null)
                marketItemAdapter.showLoadingFooter();
        } else {
            if (marketItemAdapter != null)
                marketItemAdapter.removeLoadingFooter();
        }
    }

    @Override
    public void onSuggestionQuery(String query) {
        showSuggestions(true);
        suggestionFragment.setQuery(query);
    }

    @Override
    public void showItemDetail(MarketItem item) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        intent.putExtra("market_item", item);
        startActivity(intent);
        AnalyticsTracker.trackMarketItemEvent("View Page", "item select", item);
    }

    @Override
    public void showSuggestions(boolean show) {
        if (show) {
            if (suggestionFragment.isVisible()) return;

            getChildFragmentManager().beginTransaction()
                    .show(suggestionFragment)
                    .commitAllowingStateLoss();
            suggestionFragment.onHiddenChanged(false);

        } else {
            if (!suggestionFragment.isVisible()) return;
            suggestionFragment.onHiddenChanged(true);
            getChildFragmentManager().beginTransaction()
                    .hide(suggestionFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onFilterRequested() {
        // The sheet gets the presenter's current query and its filter map, which stays null until
        // a submit, a suggestion pick or a filter choice sets it.
        new FilterBottomSheet.Builder(getActivity())
                .withSelectionListener((FilterBottomSheet.SelectionListener) presenter)
                .withSearchQuery(((SearchContract.SearchPresenter) presenter).getSourceId())
                .withSelections(((SearchContract.SearchPresenter) presenter).getFilters())
                .show();
    }

    @Override
    public void onSortRequested() {
        // The sort sheet is seeded with the presenter's searchText, which holds the last chosen
        // sort type, as its current sort.
        new SortBottomSheet.Builder(getActivity())
                .withListener((SortBottomSheet.OnSortSelectedListener) presenter)
                .withSearchQuery(((SearchContract.SearchPresenter) presenter).getSourceId())
                .withCurrentSort(((SearchContract.SearchPresenter) presenter).getSearchText())
                .show();
    }

}
