package com.rendatro.app.ui.modules.home.category;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.ui.widget.recyclerview.GridSpacingDecoration;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

/**
 * {@link DrawerFragment} implementation to display categories.
 */

public class CategoryFragment extends DrawerFragment<CategoryContract.CategoryPresenter> implements CategoryContract.CategoryView {

    /**
     * HomeActivity uses this tag to find an existing instance in the fragment manager before
     * creating a new one.
     */
    public static final String TAG = CategoryFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    DynamicRecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;

    /**
     * Handle click event of menu view.
     *
     * @param view The view from where the event is generated.
     * @see View.OnClickListener#onClick(View)
     */
    private void onMenuClick(View view) {
        openLeftDrawer();
    }

    /**
     * Handle click event of basket view.
     *
     * @param view The view from where the event is generated.
     * @see View.OnClickListener#onClick(View)
     */
    private void onBasketClick(View view) {
        openRightDrawer();
        AnalyticsTracker.trackClickEvent("basket show click");
    }

    /**
     * Create a new instance of the {@link CategoryFragment}.
     *
     * @return The new instance.
     */
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_categories;
    }

    /**
     * Open sub category screen.
     *
     * @param category The clicked category data.
     */
    @Override
    public void openSubCategory(Category category) {
        Intent intent = new Intent(getContext(), SubCategoryActivity.class);
        // Both open methods send the same two extras, "category_uid" and "category_name". The
        // target screens read these keys.
        intent.putExtra("category_uid", category.getUid());
        intent.putExtra("category_name", category.getName());
        startActivity(intent);
    }

    /**
     * Open category item screen.
     *
     * @param category The clicked category data.
     */
    @Override
    public void openCategoryItem(Category category) {
        Intent intent = new Intent(getContext(), CategoryItemActivity.class);
        intent.putExtra("category_uid", category.getUid());
        intent.putExtra("category_name", category.getName());
        startActivity(intent);
    }

    /**
     * Show the category data.
     *
     * @param categoryList The list of the categories.
     */
    @Override
    public void showCategories(List<Category> categoryList) {

        // The presenter doubles as the click listener because CategoryPresenter extends
        // OnItemClickListener, so row clicks reach onItemClick. Each call installs a new adapter
        // that replaces the previous list.
        CategoryAdapter adapter = new CategoryAdapter(categoryList, presenter);

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected CategoryContract.CategoryPresenter createPresenter() {
        return new CategoryPresenterImpl();
    }

    /**
     * initialize the views.
     */
    @Override
    protected void initViews() {
        mToolbar.setupTitle(getActivity());

        mToolbar.setMenuBtnImageSrc(R.drawable.ic_menu);
        // The menu button opens the left drawer and the basket button opens the right one.
        mToolbar.setMenuBtnClickListener(view -> onMenuClick(view));

        mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
        mToolbar.refreshItemCount();
        mToolbar.setLeftBtnClickListener(view -> onBasketClick(view));

        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(2, ViewUtils.getDimenPx(R.dimen.offset_card_normal));
        mRecyclerView.addItemDecoration(itemDecoration);
    }
}
