/*
 * Drives the sub-category screen. On start it puts the category name in the toolbar and fetches
 * that category's children from the remote source by uid. The loaded list is handed to the view
 * through runOnUi as both the tag list and the sub-category list, each with its own click
 * listener. Category, tag and ad block clicks are routed by a type string to the view's open
 * methods, and unknown types do nothing. mCategoryUid and mCategoryName must be filled from the
 * launch data before onStart.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.data.model.order.basket.AdBlockCategory;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.ViewCallback;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

/**
 * 子分类
 */
public class SubCategoryPresenter
        extends BasePresenter<SubCategoryContract.SubCategoryViewContract>
        implements SubCategoryContract.SubCategoryPresenterContract {

    /**
     * Both listeners are built once in the constructor, so every load passes the same listener
     * instances to the view.
     */
    private BaseViewHolder.OnItemClickListener<Category> subCategoryClickListener;
    private BaseViewHolder.OnItemClickListener<Category> tagClickListener;

    /**
     * The data accessor fills these from a Bundle under these keys; they are package-private so
     * that the accessor, which is in the same package, can assign them.
     */
    @AutoAccess(dataName = "category_uid")
    String mCategoryUid;
    @AutoAccess(dataName = "category_name")
    String mCategoryName;

    SubCategoryPresenter() {
        tagClickListener = this::onTagClick;
        subCategoryClickListener = this::onSubCategoryClick;
    }

    @Override
    public void onStart() {
        view.setToolbarTitle(mCategoryName);
        loadCategories();
    }

    /**
     * Each call starts a new remote request, and on error handleException gets a retry action that
     * runs the whole load again.
     */
    private void loadCategories() {
        // retrieve category list
        dataSource.getRemoteDataSource().getSubCategories(mCategoryUid, new DataSource.CategoryItemsCallback(){

            private void showCategories(List<Category> categories,
                                        SubCategoryContract.SubCategoryViewContract view) {
                // Loading ends and the listeners are wired before the lists are shown, so the
                // toolbar buttons are live when the content appears.
                view.setLoading(false);
                view.initListeners();
                // An empty list skips the tag bar but still goes to showSubCategories.
                if (!StringUtils.isEmptyList(categories)) {
                    view.showTags(categories, tagClickListener);
                }
                view.showSubCategories(categories, subCategoryClickListener);
            }

            @Override
            public void onResult(List<Category> categories) {
                // View calls go through runOnUi, which passes the view into the lambda.
                runOnUi(view -> showCategories(categories, view));
            }

            @Override
            public void onError(ExceptionMessage e) {
                handleException(e, () -> reloadCategories());
            }

            private void reloadCategories() {
                loadCategories();
            }
        });
    }

    /**
     * Sub-category rows and tags open the same way, and the row position is not used.
     */
    private void onSubCategoryClick(int position, Category subCategory) {
        openCategory(subCategory);
    }

    private void onTagClick(int position, Category subCategory) {
        openCategory(subCategory);
    }

    private void openCategory(Category category) {
        openByType(category.getType(), category.getUid(), category.getName());
    }

    /**
     * Type "item" opens the category's item list and "cat" opens a nested sub-category screen. Any
     * other type, including null because the literal is the receiver of equals, returns without
     * touching the view.
     */
    private void openByType(String type, String targetUid, String targetName) {
        ViewCallback<SubCategoryContract.SubCategoryViewContract> callback;
        if ("item".equals(type)) {
            callback = (view) -> openCategoryItemsView(targetUid, targetName, view);
        } else if ("cat".equals(type)) {
            callback = (view) -> openSubCategoryView(targetUid, targetName, view);
        } else {
            return;
        }
        runOnUi(callback);
    }

    private static void openCategoryItemsView(String uid, String name,
                                                    SubCategoryContract.SubCategoryViewContract view) {
        view.openCategoryItems(uid, name);
    }

    private static void openSubCategoryView(String uid, String name,
                                                   SubCategoryContract.SubCategoryViewContract view) {
        view.openSubCategory(uid, name);
    }

    @Override
    public void onAdBlockSelected(AdBlock adBlock) {
        ViewCallback<SubCategoryContract.SubCategoryViewContract> callback;
        if ("singleitem".equals(adBlock.getType())) {
            callback = (view) -> openAdBlockItem(adBlock, view);
            runOnUi(callback);
        } else if ("url".equals(adBlock.getType())) {
            callback = (view) -> openAdBlockUrl(adBlock, view);
            runOnUi(callback);
        } else if ("category".equals(adBlock.getType())
            || "search".equals(adBlock.getType())) {
            AdBlockCategory category = adBlock.getCategory();
            if (category != null) {
                openByType(category.getType(), category.getUid(), category.getName());
            }
        }

        AnalyticsTracker.trackBannerClick(adBlock);
    }

    private static void openAdBlockUrl(AdBlock adBlock, SubCategoryContract.SubCategoryViewContract view) {
        view.openUrl(adBlock.getTargetUrl());
    }

    private static void openAdBlockItem(AdBlock adBlock, SubCategoryContract.SubCategoryViewContract view) {
        view.openItemDetail(adBlock.getTargetItem());
    }

    @Override
    public void onMarketItemClick(MarketItem item) {
        runOnUi((view) -> openItem(item, view));
    }

    private static void openItem(MarketItem item, SubCategoryContract.SubCategoryViewContract view) {
        view.openItemDetail(item);
    }
}
