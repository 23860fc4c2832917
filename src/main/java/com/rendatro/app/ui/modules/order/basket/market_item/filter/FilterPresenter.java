/*
 * Keeps the user's filter choices as a map from filter key to the chosen option uids, and loads
 * the filters to show. onStart puts the view into its loading state, then fetches by search query
 * if one is set, or else by category uid. A result turns off loading and shows the filters.
 * onOptionChanged and isOptionSelected both work on the same map, and getSelections returns that
 * map as it is.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.filter;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPresenter extends BasePresenter<FilterContract.FilterViewContract> implements FilterContract.FilterPresenterContract {

    @AutoAccess(dataName = "category_uid")
    String mCategoryUid;

    @AutoAccess(dataName = "search_query")
    String mSearchQuery;

    /**
     * onOptionChanged removes any key whose list it empties.
     */
    private Map<String, List<String>> selections = new HashMap<>();

    FilterPresenter(Map<String, List<String>> initialSelections) {
        // putAll copies the entries, but the lists are shared with the caller's map, so later adds
        // and removes change those lists too.
        if (!StringUtils.isEmptyMap(initialSelections)) {
            selections.putAll(initialSelections);
        }
    }

    @Override
    public void clearSelections() {
        // Replaces the map instead of clearing it, so a map returned earlier by getSelections
        // keeps its old contents.
        selections = new HashMap<>();
    }

    @Override
    public void onOptionChanged(String filterType, String filterKey, String optionUid) {
        // Example for a multipleSelect key: tapping "a" on an empty key gives [a], tapping "b"
        // gives [a, b], and tapping "a" again leaves [b]. For singleSelect, [a] followed by a tap
        // on "b" starts a new list, giving [b].
        List<String> optionIds = selections.get(filterKey);

        if (StringUtils.isEmptyList(optionIds)) { // No ids are currently selected, so make a new list
            optionIds = new ArrayList<>();
            optionIds.add(optionUid);
        } else if (optionIds.contains(optionUid)) { // It was previously added, so we need to remove it
            // Edits the stored list in place and drops the first match.
            optionIds.remove(optionUid);
        } else { // It was not previously added
            if ("singleSelect".equals(filterType)) { // We're single select, so clear out existing selections to replace
                optionIds = new ArrayList<>();
            }

            // Add selected to list
            if("singleSelect".equals(filterType) || "multipleSelect".equals(filterType)){
                optionIds.add(optionUid);
            }
        }

        // Dropping an emptied key removes it from the map that getSelections returns.
        if (StringUtils.isEmptyList(optionIds)) {
            selections.remove(filterKey);
        } else {
            selections.put(filterKey, optionIds);
        }
    }

    @Override
    public Map<String, List<String>> getSelections() {
        return selections;
    }

    @Override
    public boolean isOptionSelected(String filterType, String filterKey, String optionUid) {
        List<String> optionIds = selections.get(filterKey);

        if(StringUtils.isEmptyList(optionIds)) return false;

        return optionIds.contains(optionUid);
    }

    @Override
    public void onStart() {
        super.onStart();

        runOnUi(FilterPresenter::setLoading);

        // The query takes priority over the category. If both are blank, nothing is requested and
        // the view stays in its loading state.
        if(!StringUtils.isBlank(mSearchQuery)){
            searchFilters();
        } else if(!StringUtils.isBlank(mCategoryUid)){
            loadFiltersByCategory();
        }
    }

    private static void setLoading(FilterContract.FilterViewContract view) {
        view.setLoading(true);
    }

    private void searchFilters() {

        dataSource.getRemoteDataSource().searchFilters(mSearchQuery, new DataSource.FiltersCallback() {

            private void showResults(List<Filter> filters, FilterContract.FilterViewContract view) {
                view.setLoading(false);
                view.showFilters(filters);
            }

            @Override
            public void onResult(List<Filter> filters) {
                runOnUi(view -> showResults(filters, view));
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                // handleException receives retry, which sends the same search again.
                handleException(exceptionMessage, this::retry);
            }

            private void retry() {
                searchFilters();
            }
        });
    }

    private void loadFiltersByCategory() {
        // Same flow as searchFilters, but by category uid, and retry sends the category request
        // again.
        dataSource.getRemoteDataSource().loadFiltersByCategory(mCategoryUid, new DataSource.FiltersCallback() {

            private void showResults(List<Filter> filters, FilterContract.FilterViewContract view) {
                view.setLoading(false);
                view.showFilters(filters);
            }

            @Override
            public void onResult(List<Filter> filters) {
                runOnUi(view -> showResults(filters, view));
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                handleException(exceptionMessage, this::retry);
            }

            private void retry() {
                loadFiltersByCategory();
            }
        });
    }
}
