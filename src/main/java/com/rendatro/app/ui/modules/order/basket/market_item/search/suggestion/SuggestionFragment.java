/*
 * Hosts the search suggestion list and forwards the query, the skip-categories flag and the outer
 * suggestion listener to its SuggestionPresenter, which is also the adapter's row click listener.
 * The presenter calls back into showSuggestions, setLoading and the two open methods, which start
 * SubCategoryActivity or CategoryItemActivity. The forwarding setters cast the inherited presenter
 * field, so createPresenter must return a SuggestionContract.Presenter.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class SuggestionFragment extends BaseFragment
        implements SuggestionContract.View2 {

    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    private SearchSuggestionItemsAdapter adapter;

    @Override
    protected MvpContract.Presenter createPresenter() {
        return buildPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_suggestion;
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new SearchSuggestionItemsAdapter();
        // The raw cast holds because SuggestionContract.Presenter extends
        // OnItemClickListener<TopSearch>, so row taps reach the presenter's onItemClick.
        adapter.setListener((BaseViewHolder.OnItemClickListener) presenter);

        mRecycler.setAdapter(adapter);
        // Registers the state layout as the list's empty view; its empty text is set just below.
        mRecycler.setEmptyView(mStateLayout);
        mRecycler.addItemDecoration(new SearchSuggestionItemsAdapter.SuggestionSpacingDecoration());

        mStateLayout.setEmptyText(R.string.empty_suggestion);
        mStateLayout.showLoading();
    }

    protected SuggestionContract.Presenter buildPresenter() {
        return new SuggestionPresenter();
    }

    @Override
    public void openSubCategory(Category category) {
        // Both open methods pass the same two extras, category_uid and category_name; only the
        // target activity differs.
        Intent intent = new Intent(getContext(), SubCategoryActivity.class);
        intent.putExtra("category_uid", category.getUid());
        intent.putExtra("category_name", category.getName());
        startActivity(intent);
    }

    @Override
    public void openCategoryItem(Category category) {
        Intent intent = new Intent(getContext(), CategoryItemActivity.class);
        intent.putExtra("category_uid", category.getUid());
        intent.putExtra("category_name", category.getName());
        startActivity(intent);
    }

    @Override
    public void showSuggestions(List<TopSearch> suggestions) {
        // Replaces the adapter's rows with the new list; the presenter calls this right after
        // setLoading(false).
        adapter.setItems(suggestions);
    }

    public void setSuggestionListener(SearchSuggestionItemsAdapter.SuggestionClickListener listener) {
        ((SuggestionContract.Presenter) presenter).setSuggestionListener(listener);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        // Only loading=true is handled here, hiding the list and showing the state layout's
        // spinner; loading=false adds nothing beyond the base class call.
        if(loading) {
            mRecycler.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
    }

    public void setSkipCategories(boolean skipCategories) {
        ((SuggestionContract.Presenter) presenter).setSkipCategories(skipCategories);
    }

    public void setQuery(String queryText) {
        ((SuggestionContract.Presenter) presenter).setQuery(queryText);
    }
}
