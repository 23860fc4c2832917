package com.rendatro.app.ui.modules.home.category;

import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * The category contract between view and presenter.
 */

interface CategoryContract {

    /**
     * The view interface definition, which will be implemented by category fragment.
     */
    interface CategoryView extends MvpContract.View2 {

        /**
         * Show the category data.
         *
         * @param categoryList The list of the categories.
         */
        void showCategories(List<Category> categoryList);

        /**
         * Open sub category screen.
         * @param category The clicked category data.
         */
        void openSubCategory(Category category);

        /**
         * Open category item screen.
         * @param category The clicked category data.
         */
        void openCategoryItem(Category category);
    }

    /**
     * The presenter interface definition, which will be implemented by the category presenter.
     */
    interface CategoryPresenter extends MvpContract.Presenter<CategoryView>, BaseViewHolder.OnItemClickListener<Category> {

    }
}
