/*
 * Lets the user search for a replacement market item and returns the chosen item to the calling
 * activity as its result. initViews wires the toolbar search bar and an embedded suggestion
 * fragment to the presenter, plus a scroll listener that forwards list positions for paging. The
 * presenter calls back through the View2 methods to switch between the loading state, the result
 * list, the empty state and the suggestion panel. suggestionFragment and adapter are set in
 * initViews, so the view methods that use them rely on it having run first.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.modules.order.basket.market_item.filter.FilterBottomSheet;
import com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion.SuggestionFragment;
import com.rendatro.app.ui.modules.order.basket.market_item.sort.SortBottomSheet;
import com.rendatro.app.ui.adapters.ReplacementSearchItemAdapter;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.util.KeyboardUtils;
import com.rendatro.app.ui.widget.OrdinationLayout;
import com.rendatro.app.ui.widget.SearchBar;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;

public class ReplacementSearchFragment extends BaseFragment implements ReplacementSearchContract.View2 {

    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.layout_ordination)
    OrdinationLayout mOrdinationLayout;
    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    /**
     * Child fragment looked up by id in initViews; it is shown and hidden rather than replaced.
     */
    private SuggestionFragment suggestionFragment;
    private ReplacementSearchItemAdapter adapter;

    /**
     * Tapping the search field reopens the suggestion panel even when the text has not changed.
     */
    private void onSearchClicked(View view) {
        setSuggestionVisible(true);
    }

    private void onBackClicked(View view) {
        getActivity().onBackPressed();
    }

    public static ReplacementSearchFragment newInstance() {
        return new ReplacementSearchFragment();
    }

    @Override
    protected @LayoutRes
    int getLayoutId() {
        return R.layout.fragment_search_by_quantity_type;
    }

    @Override
    public void onReplacementSelected(MarketItem item) {

        // The fragment may be detached when the adapter callback arrives, which leaves no activity
        // to return the result to.
        if (getActivity() == null) {
            return;
        }

        Intent intent = new Intent();
        // The chosen item goes back under the "selected_replacement" extra with RESULT_OK, and
        // then the screen closes.
        intent.putExtra("selected_replacement", item);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showResults(List<MarketItem> items) {
        adapter.setItems(items);
        mRecycler.setVisibility(View.VISIBLE);
        mStateLayout.setVisibility(View.GONE);
        mOrdinationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        super.setLoading(isLoading);
        // Only entering the loading state changes views here: the old list and the sort/filter bar
        // are cleared and hidden, so a new search starts from an empty list. Revealing content
        // afterwards is left to showResults or showEmptyResult.
        if (isLoading) {
            mOrdinationLayout.setVisibility(View.GONE);
            adapter.clear();
            mRecycler.removeAllViews();
            mRecycler.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
    }

    @Override
    public void showEmptyResult(String query) {
        KeyboardUtils.hideKeyboard(getActivity());
        mStateLayout.setEmptyText(StringUtils.getString(R.string.empty_search_result, query));
        mStateLayout.showEmpty();
        // The sort and filter bar stays visible on an empty result, so filters and sort can still
        // be changed from it.
        mOrdinationLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void appendResults(List<MarketItem> items) {
        KeyboardUtils.hideKeyboard(getActivity());
        adapter.appendItems(items);
    }

    @Override
    public void setLoadingMore(boolean isLoadingMore) {
        if (isLoadingMore) {
            // adapter is null until initViews has run, so a footer change that arrives earlier is
            // ignored.
            if (adapter != null) {
                adapter.showLoadingFooter();
            }
        } else {
            if (adapter != null) {
                adapter.removeLoadingFooter();
            }
        }
    }

    @Override
    public void showSuggestionResults(String query) {
        setSuggestionVisible(true);
        suggestionFragment.setQuery(query);
    }

    @Override
    public void setSuggestionVisible(boolean visible) {
        if (visible) {
            // Each branch returns early when the panel is already in the requested state, so
            // onHiddenChanged is not reported twice for the same change.
            if (suggestionFragment.isVisible()) {
                return;
            }
            // commitAllowingStateLoss lets the change run even after the activity has saved its
            // state, at the cost of losing it on restore. onHiddenChanged is called directly so
            // the suggestion fragment reacts at once.
            getChildFragmentManager().beginTransaction().show(suggestionFragment).commitAllowingStateLoss();
            suggestionFragment.onHiddenChanged(false);
        } else {
            if (!suggestionFragment.isVisible()) {
                return;
            }
            suggestionFragment.onHiddenChanged(true);
            getChildFragmentManager().beginTransaction().hide(suggestionFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClicked);

        suggestionFragment = (SuggestionFragment) getChildFragmentManager().findFragmentById(R.id.fragment_suggestion);
        // The presenter implements the suggestion, search bar, filter and sort listeners through
        // ReplacementSearchContract.Presenter, so these casts hold for any presenter that
        // newPresenter returns.
        suggestionFragment.setSuggestionListener((SearchSuggestionItemsAdapter.SuggestionClickListener) presenter);
        suggestionFragment.setSkipCategories(true);
        SearchBar searchBar = mToolbar.showSearchBar(true);
        searchBar.setSearchListener((SearchBar.SearchListener) presenter);
        searchBar.getSearchEdit().setOnClickListener(this::onSearchClicked);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the list uses a LinearLayoutManager; any other manager makes this cast
                // fail.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                ((ReplacementSearchContract.Presenter) presenter).onLoadMore(totalItemCount, visibleItemCount, firstVisibleItemPosition);
                // Every scroll event reports positions and the presenter decides whether to page.
                // The keyboard is hidden only on vertical movement, not on zero-dy callbacks such
                // as those after a layout pass.
                if (dy != 0) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });
        mOrdinationLayout.setClickListener(this);

        adapter = new ReplacementSearchItemAdapter();
        adapter.setListener(this);
        mRecycler.setAdapter(adapter);

        mStateLayout.setEmptyImage(R.drawable.img_empty_search);
    }

    /**
     * Protected factory so a subclass can supply a different presenter; createPresenter delegates
     * here.
     */
    protected ReplacementSearchContract.Presenter newPresenter() {
        return new ReplacementSearchPresenter();
    }

    @Override
    public void onFilterRequested() {
        // Opens the filter sheet primed with the current keyword and selections; the choice comes
        // back to the presenter's onSelectionsChosen.
        new FilterBottomSheet.Builder(getActivity())
                .withSelectionListener((FilterBottomSheet.SelectionListener) presenter)
                .withSearchQuery(((ReplacementSearchContract.Presenter) presenter).getKeyword())
                .withSelections(((ReplacementSearchContract.Presenter) presenter).getFilters())
                .show();
    }

    @Override
    public void onSortRequested() {
        // The current sort is read from the presenter's getSearchText, which holds the last value
        // from onSortSelected.
        new SortBottomSheet.Builder(getActivity())
                .withListener((SortBottomSheet.OnSortSelectedListener) presenter)
                .withSearchQuery(((ReplacementSearchContract.Presenter) presenter).getKeyword())
                .withCurrentSort(((ReplacementSearchContract.Presenter) presenter).getSearchText())
                .show();
    }
}
