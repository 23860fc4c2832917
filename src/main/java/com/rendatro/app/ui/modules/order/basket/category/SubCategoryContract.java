/*
 * Declares the view and presenter roles for the sub-category screen. The presenter tells the view
 * to set its title, wire its listeners and show tag and sub-category lists with click listeners.
 * It also has the view open URLs, item details, nested sub-categories or category item lists, and
 * it receives ad block and market item clicks.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.AdBlockAdapter;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface SubCategoryContract {
    interface SubCategoryViewContract extends MvpContract.View2 {
        void setToolbarTitle(String name);
        void initListeners();
        void showSubCategories(List<Category> subCategories, BaseViewHolder.OnItemClickListener<Category> itemClickListener);
        void showTags(List<Category> tags, BaseViewHolder.OnItemClickListener<Category> itemClickListener);
        void openUrl(String url);
        void openItemDetail(MarketItem item);
        void openSubCategory(String uid, String categoryName);
        void openCategoryItems(String uid, String categoryName);
    }

    /**
     * Because it extends both adapter listener interfaces, the view can cast the presenter and
     * hand it straight to the sub-category adapter.
     */
    interface SubCategoryPresenterContract extends MvpContract.Presenter<SubCategoryViewContract>,
            AdBlockAdapter.AdBlockListener, MarketItemAdapter.OnMarketItemClickListener {
    }
}
