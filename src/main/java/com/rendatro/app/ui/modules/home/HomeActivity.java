/*
 * Hosts the home screen: a bottom navigation bar with four tabs, each showing its own fragment
 * through DialogHelper. The store-front tab is selected and shown when the views are built. After
 * that, selecting a tab goes through the navigation listener, which updates selectedMenuId, swaps
 * the icons and shows that tab's fragment. Both the tab set-up and the tab switches use
 * fragmentManager, so initViews must have set it before initData runs. When the "show_basket"
 * value is true, the right drawer is opened once the tabs are ready.
 */
package com.rendatro.app.ui.modules.home;

import android.support.annotation.IdRes;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.view.Menu;

import com.rendatro.app.R;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.modules.drawer.DrawerActivity;
import com.rendatro.app.ui.modules.home.category.CategoryFragment;
import com.rendatro.app.ui.modules.home.my_items.MyItemsFragment;
import com.rendatro.app.ui.modules.home.store_front.StoreFrontFragment;
import com.rendatro.app.ui.modules.order.basket.market_item.search.SearchFragment;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

/**
 * The home activity where all tabs are available with bottom navigation.
 */

public class HomeActivity extends DrawerActivity {

    /**
     * Assigned in initViews2, so calling selectTab before initData would fail on a null reference.
     */
    private BottomNavigationView bottomNavigation;

    /**
     * Passed to every DialogHelper call in this class; assigned in initViews.
     */
    private FragmentManager fragmentManager;

    /**
     * Id of the tab currently shown. The listener compares against it to ignore reselecting a tab,
     * and onBackPressed uses it to decide whether back leaves the activity.
     */
    private int selectedMenuId;

    /**
     * Read by initData to decide whether to open the right drawer once the tabs are built.
     */
    @AutoAccess(dataName = "show_basket")
    boolean mShowBasket;

    /**
     * Update menu icon based on selected menu item.
     *
     * @param itemId Selected menu id.
     */
    private void updateMenuIcons(int itemId) {
        final Menu menu = bottomNavigation.getMenu();
        // Only the item whose id equals itemId gets its active icon and the other three get idle
        // ones; for example, with menu_search the search icon is active and the rest are idle.
        menu.findItem(R.id.menu_home).setIcon(R.id.menu_home == itemId ? R.drawable.ic_home_active : R.drawable.ic_home_idle);
        menu.findItem(R.id.menu_category).setIcon(R.id.menu_category == itemId ? R.drawable.ic_category_active : R.drawable.ic_category_idle);
        menu.findItem(R.id.menu_my_items).setIcon(R.id.menu_my_items == itemId ? R.drawable.ic_receipt_active : R.drawable.ic_receipt_idle);
        menu.findItem(R.id.menu_search).setIcon(R.id.menu_search == itemId ? R.drawable.ic_search_active : R.drawable.ic_search_idle);
    }

    /**
     * Open the selected menu tab.
     *
     * @param itemId The id of selected menu.
     */
    private void showTab(@IdRes int itemId) {
        // An id outside these four cases shows no fragment.
        switch (itemId) {
            case R.id.menu_category:
                showCategoryTab();
                break;
            case R.id.menu_home:
                showStoreFrontTab();
                break;
            case R.id.menu_my_items:
                showMyItemsTab();
                break;
            case R.id.menu_search:
                showSearchTab();
                break;
        }
    }

    /**
     * initialize the view for the activity.
     */
    private void initViews2() {

        bottomNavigation = findViewById(R.id.bottom_navigation);

        bottomNavigation.inflateMenu(R.menu.navigation_bottom_menu_items);

        // A null tint list keeps each drawable's own colours, so the active and idle icons appear
        // as drawn instead of being tinted.
        bottomNavigation.setItemIconTintList(null);

        ViewUtils.disableShiftMode(bottomNavigation);
        ViewUtils.applyFontToNavigation(bottomNavigation);

        // Home is the starting tab, and its fragment is placed directly with replaceFragment
        // instead of going through the listener.
        selectedMenuId = R.id.menu_home;
        updateMenuIcons(selectedMenuId);

        StoreFrontFragment fragment = StoreFrontFragment.newInstance();
        DialogHelper.replaceFragment(fragmentManager, fragment);

        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            int itemId = item.getItemId();

            // Returning false for the tab already selected skips the icon refresh and the fragment
            // switch.
            if (selectedMenuId == itemId) {
                return false;
            }

            selectedMenuId = itemId;

            updateMenuIcons(itemId);

            showTab(itemId);

            return true;
        });
    }

    /**
     * Shows the {@link StoreFrontFragment}.
     */
    private void showStoreFrontTab() {
        // On the first visit the fragment is created and shown. Later visits find it by TAG and
        // switch back to that same instance. The other three tabs follow the same pattern.
        StoreFrontFragment storeFrontFragment = (StoreFrontFragment) DialogHelper.findFragment(fragmentManager, StoreFrontFragment.TAG);

        if (null == storeFrontFragment) {

            storeFrontFragment = StoreFrontFragment.newInstance();

            DialogHelper.showFragment(fragmentManager, storeFrontFragment);
        } else {
            DialogHelper.switchToFragment(fragmentManager, storeFrontFragment);
        }
    }

    /**
     * Shows the {@link CategoryFragment}.
     */
    private void showCategoryTab() {
        CategoryFragment categoryFragment = (CategoryFragment) DialogHelper.findFragment(fragmentManager, CategoryFragment.TAG);

        if (null == categoryFragment) {

            categoryFragment = CategoryFragment.newInstance();

            DialogHelper.showFragment(fragmentManager, categoryFragment);
        } else {
            DialogHelper.switchToFragment(fragmentManager, categoryFragment);
        }
    }

    /**
     * Shows the {@link MyItemsFragment}.
     */
    private void showMyItemsTab() {
        MyItemsFragment myItemsFragment = (MyItemsFragment) DialogHelper.findFragment(fragmentManager, MyItemsFragment.TAG);

        if (null == myItemsFragment) {

            myItemsFragment = MyItemsFragment.newInstance();

            DialogHelper.showFragment(fragmentManager, myItemsFragment);
        } else {
            DialogHelper.switchToFragment(fragmentManager, myItemsFragment);
        }
    }

    /**
     * Shows the {@link SearchFragment}.
     */
    private void showSearchTab() {
        SearchFragment searchFragment = (SearchFragment) DialogHelper.findFragment(fragmentManager, SearchFragment.TAG);

        if (null == searchFragment) {

            searchFragment = SearchFragment.newInstance();

            DialogHelper.showFragment(fragmentManager, searchFragment);
        } else {
            DialogHelper.switchToFragment(fragmentManager, searchFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Select the specific tab.
     *
     * @param itemId The {@link android.view.MenuItem} id.
     */
    public void selectTab(@IdRes int itemId) {
        // Changing the selected item fires the navigation listener, so icons and the fragment are
        // updated there.
        bottomNavigation.setSelectedItemId(itemId);
    }

    /**
     * Obtain the fragment manager.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Must be set here because initViews2 and the show methods pass it to DialogHelper.
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Set up the bottom navigation and open the basket if requested.
     */
    @Override
    protected void initData() {
        super.initData();
        // The tabs are built first, so the drawer opens over an already populated screen.
        initViews2();

        if (mShowBasket) {
            openRightDrawer();
        }
    }

    /**
     * Handle back button click.
     */
    @Override
    public void onBackPressed() {
        // From any other tab, back first returns to home; only on home does it fall through to the
        // default behaviour.
        if (R.id.menu_home == selectedMenuId) {
            super.onBackPressed();
        } else {
            selectTab(R.id.menu_home);
        }
    }
}
