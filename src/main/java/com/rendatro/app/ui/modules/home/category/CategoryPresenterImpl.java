package com.rendatro.app.ui.modules.home.category;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.ViewCallback;

import java.util.List;

/**
 * Presenter implementation for the category screen.
 */
public class CategoryPresenterImpl extends BasePresenter<CategoryContract.CategoryView> implements CategoryContract.CategoryPresenter {

    CategoryPresenterImpl() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Categories are fetched on every onStart, so returning to the screen requests the list
        // again.
        loadCategories();
    }

    /**
     * Load the categories.
     */
    private void loadCategories() {
        dataSource.getRemoteDataSource().getCategories(new DataSource.CategoriesCallback() {
            @Override
            public void onResult(List<Category> data) {
                runOnUi(view -> {
                    // The loading state is cleared before the list is handed to the view.
                    view.setLoading(false);
                    view.showCategories(data);
                });
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage) {
                // The retry action passed to handleException calls loadCategories again, issuing a
                // fresh request.
                handleException(exceptionMessage, () -> loadCategories());
            }
        });
    }

    /**
     * Navigate to sub categories.
     * @param category The selected category item.
     * @param view The root view.
     */
    private static void navigateToSubCategory(Category category, CategoryContract.CategoryView view) {
        view.openSubCategory(category);
    }

    /**
     * Navigate to the category item.
     * @param category The selected category item.
     * @param view The root view.
     */
    private static void navigateToCategoryItem(Category category, CategoryContract.CategoryView view) {
        view.openCategoryItem(category);
    }

    /**
     * Handle the category item click.
     * @param position The selected row position.
     * @param item The selected item.
     */
    @Override
    public void onItemClick(int position, Category item) {
        // Only the types "item" and "cat" navigate. Any other type, including a null one, leaves
        // action null and the click is ignored.
        ViewCallback<CategoryContract.CategoryView> action = null;

        if ("item".equals(item.getType())) {
            action = view -> navigateToCategoryItem(item, view);
        } else if ("cat".equals(item.getType())) {
            action = view -> navigateToSubCategory(item, view);
        }

        if (null != action) {
            runOnUi(action);
        }
    }
}
