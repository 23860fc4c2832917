/*
 * Shows a two-tab screen inside the drawer layout. The toolbar's menu button opens the left drawer
 * and its basket button opens the right drawer. A TabLayout swaps a child fragment between
 * favourite items and previously bought items. onViewCreated sets up the toolbar, stores the child
 * fragment manager and then calls setupTabs, which depends on that manager. The starting child is
 * placed with a direct replace. Later tab changes go through find-or-create helpers that look up
 * an existing child by its TAG.
 */
package com.rendatro.app.ui.modules.home.my_items;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.home.my_items.favourite.FavouriteMarketItemFragment;
import com.rendatro.app.ui.modules.home.my_items.previous_bought_items.PreviousBoughtItemsFragment;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;

public class MyItemsFragment extends DrawerFragment {

  public static final String TAG = "MyItemsFragment";

  @BindView(R.id.toolbar) SimpleToolbar mToolbar;
  @BindView(R.id.tabs) TabLayout mTabLayout;

  private FragmentManager childFragmentManager;

  @Override protected int getLayoutId() {
    return R.layout.fragment_my_items;
  }

  /**
   * Returns null because this screen has no presenter of its own; the favourites child builds its
   * own presenter.
   */
  @Override protected MvpContract.Presenter createPresenter() {
    return null;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mToolbar.setupTitle(getActivity());
    mToolbar.setMenuBtnImageSrc(R.drawable.ic_menu);
    mToolbar.setMenuBtnClickListener(v -> this.onMenuClick(v));
    mToolbar.setLeftBtnImageSrc(R.drawable.ic_basket);
    mToolbar.refreshItemCount();
    mToolbar.setLeftBtnClickListener(v -> this.onBasketClick(v));

    // This must be assigned before setupTabs, because setupTabs and both show methods pass it to
    // DialogHelper.
    childFragmentManager = getChildFragmentManager();

    setupTabs();
  }

  private void onBasketClick(View view) {
    openRightDrawer();
    AnalyticsTracker.trackClickEvent("basket show click");
  }

  private void onMenuClick(View view) {
    openLeftDrawer();
  }

  public static MyItemsFragment newInstance() {
    return new MyItemsFragment();
  }

  private void setupTabs() {
    mTabLayout.addTab(
        mTabLayout.newTab().setText(getActivity().getResources().getString(R.string.favourites_items_tab)),
        0);
    mTabLayout.addTab(mTabLayout.newTab()
            .setText(getActivity().getResources().getString(R.string.previous_bought_items_tab)),
        1);
    ViewUtils.applyFontToTabs(mTabLayout);

    // The second tab is selected before any listener is attached, so no onTabSelected callback
    // fires. getSelectedTabPosition then returns 1, and the else branch always picks
    // PreviousBoughtItemsFragment on first setup.
    mTabLayout.getTabAt(1).select();

    BaseFragment fragment;
    if (mTabLayout.getSelectedTabPosition() == 0) {
      fragment = FavouriteMarketItemFragment.newInstance();
    } else {
      fragment = PreviousBoughtItemsFragment.newInstance();
    }
    // The first child is placed by a plain replace rather than through the find-or-create path
    // used for later switches.
    DialogHelper.replaceFragment(childFragmentManager, fragment);

    // Position 0 maps to favourites and position 1 to previously bought items. Unselect and
    // reselect do nothing, so tapping the current tab again does not reload it.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
          case 0:
            MyItemsFragment.this.showFavouriteItems();
            break;
          case 1:
            MyItemsFragment.this.showPreviousBoughtItems();
            break;
          default:
            break;
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  /**
   * The child is looked up by its TAG. If none exists, a new one is created and shown; otherwise
   * the existing instance is switched to rather than creating a second copy.
   */
  private void showPreviousBoughtItems() {
    PreviousBoughtItemsFragment fragment =
        (PreviousBoughtItemsFragment) DialogHelper.findFragment(childFragmentManager,
            PreviousBoughtItemsFragment.TAG);
    if (fragment == null) {
      PreviousBoughtItemsFragment newFragment = PreviousBoughtItemsFragment.newInstance();
      DialogHelper.showFragment(childFragmentManager, newFragment);
    } else {
      DialogHelper.switchToFragment(childFragmentManager, fragment);
    }
  }

  /**
   * Follows the same find-or-create pattern as showPreviousBoughtItems, keyed on
   * FavouriteMarketItemFragment.TAG.
   */
  private void showFavouriteItems() {
    FavouriteMarketItemFragment fragment =
        (FavouriteMarketItemFragment) DialogHelper.findFragment(childFragmentManager,
            FavouriteMarketItemFragment.TAG);
    if (fragment == null) {
      FavouriteMarketItemFragment newFragment = FavouriteMarketItemFragment.newInstance();
      DialogHelper.showFragment(childFragmentManager, newFragment);
    } else {
      DialogHelper.switchToFragment(childFragmentManager, fragment);
    }
  }
}
