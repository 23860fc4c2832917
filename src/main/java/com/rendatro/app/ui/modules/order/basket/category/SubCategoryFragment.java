/*
 * Shows one category's screen: a toolbar, an optional tag bar and a sub-category list that also
 * reports ad block and market item clicks, wrapped in a loading and empty state layout. The screen
 * starts out loading in initViews. Once data arrives, its presenter calls setToolbarTitle,
 * initListeners, showTags and showSubCategories. Clicks go back to the presenter through the
 * listeners it supplies, and the presenter answers by calling the open methods. These start the
 * matching activity with category_uid and category_name extras, or with a market_item extra.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.AdBlockAdapter;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.adapters.SubCategoryAdapter;
import com.rendatro.app.ui.adapters.TagAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.search.SearchActivity;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.IntentUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class SubCategoryFragment extends DrawerFragment
        implements SubCategoryContract.SubCategoryViewContract {

    @BindView(R.id.tbl_recycler_tag) DynamicRecyclerView mTagRecyclerView;
    @BindView(R.id.state_layout) StateLayout mStateLayout;
    @BindView(R.id.layout_tag_bar) FrameLayout mTagBar;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.recycler_sub_category) DynamicRecyclerView mCategoryRecyclerView;

    static SubCategoryFragment newInstance() {
        return new SubCategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_category;
    }

    /**
     * The presenter is built through the protected newPresenter, so a subclass can override that
     * method to supply a different presenter.
     */
    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The list is tied to the state layout and the scroll view, and the screen opens in the
        // loading state until the presenter calls setLoading(false) after the categories arrive.
        mCategoryRecyclerView.setNestedScrollingEnabled(false);
        mCategoryRecyclerView.bindEmptyViews(mStateLayout, mScrollView);
        mStateLayout.setEmptyText(R.string.empty_category);
        mStateLayout.showLoading();
    }

    @Override
    public void initListeners() {
        unlockDrawer();
        mToolbar.setLeftBtnClickListener(this::onSearchClick);
        mToolbar.setLeftBtnClickListener(this::onBasketShowClick);
    }

    /**
     * Handler for the basket button: it opens the right drawer and logs a click event.
     */
    private void onBasketShowClick(View view) {
        openRightDrawer();
        AnalyticsTracker.trackClickEvent("basket show click");
    }

    private void onSearchClick(View view) {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void setToolbarTitle(String name) {
        mToolbar.setTitleText(name);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
        mToolbar.refreshItemCount();

        mToolbar.setMenuBtnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        // getActivity returns null once the fragment is detached, so a late click does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showSubCategories(List<Category> subCategories, BaseViewHolder.OnItemClickListener<Category> itemClickListener) {
        SubCategoryAdapter adapter = new SubCategoryAdapter(subCategories, itemClickListener);
        adapter.setMarketItemListener((MarketItemAdapter.OnMarketItemClickListener) presenter);
        adapter.setAdBlockListener((AdBlockAdapter.AdBlockListener) presenter);
        mCategoryRecyclerView.setAdapter(adapter);
        mCategoryRecyclerView.addItemDecoration(new SubCategoryAdapter.SpacingDecoration());
    }

    @Override
    public void showTags(List<Category> tags, BaseViewHolder.OnItemClickListener<Category> itemClickListener) {
        TagAdapter adapter = new TagAdapter(tags, itemClickListener);
        mTagBar.setVisibility(View.VISIBLE);
        mTagRecyclerView.setAdapter(adapter);
    }

    @Override
    public void openUrl(String url) {
        IntentUtils.openUrl(getActivity(), url);
    }

    @Override
    public void openSubCategory(String uid, String name) {
        Intent intent = new Intent(getContext(), SubCategoryActivity.class);
        intent.putExtra("category_uid", uid);
        intent.putExtra("category_name", name);
        startActivity(intent);
    }

    @Override
    public void openCategoryItems(String uid, String categoryName) {
        Intent intent = new Intent(getContext(), CategoryItemActivity.class);
        intent.putExtra("category_uid", uid);
        intent.putExtra("category_name", categoryName);
        startActivity(intent);
    }

    @Override
    public void openItemDetail(MarketItem item) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        intent.putExtra("market_item", item);
        startActivity(intent);

        AnalyticsTracker.trackMarketItemEvent(
                "View Page",
                "item select",
                item);
    }

    protected SubCategoryContract.SubCategoryPresenterContract newPresenter() {
        return new SubCategoryPresenter();
    }
}
