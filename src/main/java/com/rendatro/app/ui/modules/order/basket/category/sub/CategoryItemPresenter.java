/*
 * Loads a category's market items page by page from the remote data source and pushes them to the
 * view. loadedCount is both the request offset and the mode switch: when it is zero the next page
 * replaces the list, and otherwise the page is appended. Scrolling, a new sort and a new filter
 * each call loadData with the current keyword and filters. The loading and hasMore flags stop
 * extra scroll requests.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;
import java.util.Map;

public class CategoryItemPresenter extends BasePresenter<CategoryItemContract.View2>
        implements CategoryItemContract.Presenter {

    @AutoAccess(dataName = "category_uid") String mCategoryUid;
    @AutoAccess(dataName = "category_name") String mCategoryName;


    private String keyword;
    private Map<String, List<String>> filters;
    /**
     * Offset for the next request. Sort and filter changes reset it to 0 so that their result
     * replaces the list.
     */
    private int loadedCount = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    CategoryItemPresenter() {}

    @Override
    public void loadMoreIfNeeded(int totalItemCount, int childCount, int firstVisibleItem){
        // A request fires when at most three items lie past the visible ones. For example, 20
        // items, 6 children and a first visible position of 11 give 14 <= 14, so the footer is
        // shown and a page is requested from offset 20.
        if (hasMore && !loading && totalItemCount - childCount <= firstVisibleItem + 3) {
            loading = true;
            loadedCount = totalItemCount;

            view.setLoadMoreVisible(true);
            loadData();
        }
    }



    @Override public void onSortSelected(String sort) {
        // Picking the current sort again does nothing; any other choice shows the loading state
        // and reloads from offset 0.
        if (StringUtils.isSameText(sort, keyword)) return;

        runOnView(CategoryItemPresenter::showSearchLoading);
        keyword = sort;
        loadedCount = 0;
        loadData();
    }

    private static void showSearchLoading(CategoryItemContract.View2 view) {
        view.setLoading(true);
    }

    @Override
    public void onSelectionsChosen(Map<String, List<String>> selections) {
        if (isSameFilter(selections, filters)) return;

        runOnView(CategoryItemPresenter::showFilterLoading);
        filters = selections;
        loadedCount = 0;
        loadData();
    }

    private static void showFilterLoading(CategoryItemContract.View2 view) {
        view.setLoading(true);
    }

    /**
     * Two selections count as equal when StringUtils.isEmptyMap reports both as empty; otherwise
     * the new map must be non-null and equal to the old one by Map.equals.
     */
    private boolean isSameFilter(Map<String, List<String>> newSelections, Map<String, List<String>> oldSelections) {
        if(StringUtils.isEmptyMap(newSelections) && StringUtils.isEmptyMap(oldSelections)){
            return true;
        }else{
            return newSelections != null && newSelections.equals(oldSelections);
        }
    }

    @Override
    public void onStart() {
        view.showTitle(mCategoryName);
        loadData();
    }

    private void loadData() {
        dataSource.getRemoteDataSource().getCategoryItems(
                mCategoryUid,
                loadedCount,
                keyword,
                filters,
                new DataSource.CategoryItemsCallback() {
                    @Override
                    public void onPage(List<MarketItem> categoryItems, int itemCount) {
                        runOnView(view -> showPage(categoryItems, itemCount, view));
                    }

                    @Override
                    public void onError(ExceptionMessage exceptionMessage) {
                        loading = false;
                        // Clears loading so scrolling can request again, and passes reload as the
                        // retry action, which repeats the request with the same offset, sort and
                        // filters.
                        handleException(exceptionMessage, () -> reload());
                    }

                });
    }

    private void showPage(List<MarketItem> categoryItems, int itemCount, CategoryItemContract.View2 view) {
        if (loadedCount == 0) {
            view.setLoading(false);
            view.initToolbar();
            view.showItems(categoryItems);
        } else {
            view.setLoadMoreVisible(false);
            view.appendItems(categoryItems);
        }
        loading = false;

        // For example, after a first page of 20 with an itemCount of 45, loadedCount is 20 and
        // hasMore stays true; once it reaches 45, hasMore turns false and scrolling stops
        // requesting.
        loadedCount += categoryItems.size();
        hasMore = loadedCount < itemCount;
    }

    private void reload() {
        loadData();
    }

    @Override
    public String getCategoryUid() {
        return mCategoryUid;
    }

    @Override
    public String getKeyword(){
        return keyword;
    }

    @Override
    public Map<String, List<String>> getFilters(){
        return filters;
    }
}
