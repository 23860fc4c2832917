/*
 * Fetches search suggestions for the current query from the remote data source, pushes them to the
 * view, and routes taps on suggestion rows. Each setQuery call and each onStart starts a load that
 * first shows loading, then on success turns loading off and shows the list. Errors go to
 * handleException with a retry that repeats the whole load. Tapped search rows go to the outer
 * listener; category rows open a screen through the view.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search.suggestion;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.adapters.SearchSuggestionItemsAdapter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class SuggestionPresenter extends BasePresenter<SuggestionContract.View2>
        implements SuggestionContract.Presenter {

    /**
     * Restored from the saved Bundle under skip_categories by the accessor class, and read by
     * every load when it starts.
     */
    @AutoAccess(dataName = "skip_categories")
    boolean mSkipCategories;

    private String query;
    private SearchSuggestionItemsAdapter.SuggestionClickListener suggestionListener;

    SuggestionPresenter() {

    }

    private void loadSuggestions() {
        runOnUi(this::showLoading);

        // query is still null here when onStart runs before any setQuery call.
        dataSource.getRemoteDataSource().searchSuggestions(query, mSkipCategories,
                new DataSource.TopSearchCallback() {
                    @Override
                    public void onResult(List<TopSearch> result) {
                        runOnUi(view -> showResults(result, view));
                    }

                    @Override
                    public void onError(ExceptionMessage message) {
                        // The retry re-reads query and mSkipCategories, so it uses their current
                        // values rather than those of the failed request.
                        handleException(message, this::retry);
                    }

                    private void retry() {
                        loadSuggestions();
                    }

                    private void showResults(List<TopSearch> result, SuggestionContract.View2 view) {
                        view.setLoading(false);
                        view.showSuggestions(result);
                    }
                });
    }

    private void navigateToCategoryItem(Category category, SuggestionContract.View2 view) {
        view.openCategoryItem(category);
    }

    private void navigateToSubCategory(Category category, SuggestionContract.View2 view) {
        view.openSubCategory(category);
    }

    private void showLoading(SuggestionContract.View2 view) {
        view.setLoading(true);
    }

    @Override
    public void onItemClick(int position, TopSearch item) {
        // The literal comes first, so a null type falls through both branches without error; the
        // click is tracked either way.
        if("search".equals(item.getType())) {
            if(suggestionListener != null) {
                suggestionListener.onSuggestionClick(item.getTitle());
            }
        } else if("category".equals(item.getType())) {
            Category category = item.getCategory();

            if("item".equals(category.getType())) {
                runOnUi(view -> navigateToCategoryItem(category, view));
            } else if("cat".equals(category.getType())) {
                runOnUi(view -> navigateToSubCategory(category, view));
            }
        }

        AnalyticsTracker.trackClickEvent("search suggestion item select");
    }

    @Override
    public void setSuggestionListener(SearchSuggestionItemsAdapter.SuggestionClickListener listener) {
        this.suggestionListener = listener;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;

        // Every query change starts a new load immediately, with no delay between changes.
        loadSuggestions();
    }

    @Override
    public void setSkipCategories(boolean skipCategories) {
        this.mSkipCategories = skipCategories;
    }

    @Override
    public void onStart() {
        super.onStart();

        loadSuggestions();
    }
}
