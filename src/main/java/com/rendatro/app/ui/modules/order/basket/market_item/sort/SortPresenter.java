/*
 * Loads sort options for either a search query or a category and keeps the chosen sort key, which
 * the view reads back on submit. onStart shows loading, then requests by query if it is not blank,
 * otherwise by category uid; results turn loading off and show the options, and errors go to
 * handleException with a retry of the same request. Row taps toggle the selection and redraw the
 * rows.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class SortPresenter extends BasePresenter<SortContract.View2> implements SortContract.Presenter {

    @AutoAccess(dataName = "search_query")
    String mSearchQuery;
    @AutoAccess(dataName = "category_uid")
    String mCategoryUid;
    @AutoAccess(dataName = "current_sort")
    String mSelectedSort;

    private void loadSearchResults() {
        dataSource.getRemoteDataSource().searchItems(mSearchQuery, new DataSource.SortsCallback() {
            @Override
            public void onResult(List<Sort> result) {
                runOnUi(view -> showResults(result, view));
            }

            @Override
            public void onError(ExceptionMessage message) {
                handleException(message, this::retry);
            }

            private void retry() {
                loadSearchResults();
            }

            private void showResults(List<Sort> result, SortContract.View2 view) {
                view.setLoading(false);
                view.showSorts(result);
            }
        });
    }

    private void loadCategoryResults() {
        dataSource.getRemoteDataSource().loadCategoryItems(mCategoryUid, new DataSource.SortsCallback() {
            @Override
            public void onResult(List<Sort> result) {
                runOnUi(view -> showResults(result, view));
            }

            @Override
            public void onError(ExceptionMessage message) {
                handleException(message, this::retry);
            }

            private void retry() {
                loadCategoryResults();
            }

            private void showResults(List<Sort> result, SortContract.View2 view) {
                view.setLoading(false);
                view.showSorts(result);
            }
        });
    }

    private void showLoading(SortContract.View2 view) {
        view.setLoading(true);
    }

    @Override
    public String getSelectedSort() {
        return mSelectedSort;
    }

    public void toggleSort(int position, Sort sort) {
        // Selecting the current sort again clears the selection
        mSelectedSort = sort.getKey().equals(mSelectedSort)? "" : sort.getKey();

        // A full refresh is needed because both the old and the new selected rows change icon; for
        // example, with current sort a, tapping a gives an empty key and all rows idle, while
        // tapping b gives b.
        view.refreshList();
    }

    @Override
    public boolean isSelected(String sortKey) {
        // Calling equals on the row key means a null selection matches no row, and the empty
        // string left by a deselection matches only a row whose key is empty.
        return sortKey.equals(mSelectedSort);
    }

    @Override
    public void onStart() {
        super.onStart();

        runOnUi(this::showLoading);

        // When both are blank neither request runs, so the sheet stays in its loading state.
        if(!StringUtils.isBlank(mSearchQuery)) {
            loadSearchResults();
        } else if(!StringUtils.isBlank(mCategoryUid)) {
            loadCategoryResults();
        }

    }

    @Override
    public void onItemClick(int position, Sort item) {
        toggleSort(position, item);
    }
}
