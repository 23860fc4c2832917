/*
 * Drives the store front screen. onStart shows the selected branch and region, may ask for the
 * rating dialog, then fetches the store front and renders its message, opening hours, categories
 * and optional referral image. Click callbacks from categories, market items and ad blocks become
 * view navigation calls. Every view update goes through runOnUi with a lambda or static method
 * that takes the view as an argument; branch, region and feature flags come from AppData.INSTANCE.
 */
package com.rendatro.app.ui.modules.home.store_front;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.data.model.order.basket.AdBlockCategory;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.model.order.basket.StoreFront;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.home.store_front.StoreFrontContract.StoreFrontPresenter;
import com.rendatro.app.ui.modules.home.store_front.StoreFrontContract.StoreFrontView;
import com.rendatro.app.util.analytics.AnalyticsTracker;

public class StoreFrontPresenterImpl extends BasePresenter<StoreFrontView> implements
    StoreFrontPresenter {

  StoreFrontPresenterImpl() {

  }

  @Override
  public void onStart() {

    // Store info comes from locally selected data and is shown before the network request, so it
    // does not wait for the fetch.
    runOnUi(StoreFrontPresenterImpl::showStoreInfo);

    // Both checks must pass, and they are evaluated again on every start.
    if (AppData.INSTANCE.isRatingCustomer() && MarketRateDialogFragment
        .shouldShowRateDialog()) {
      runOnUi(StoreFrontView::showRatingDialog);
    }

    // Each onStart issues a new remote fetch.
    loadStoreFront();
  }

  private static void showStoreInfo(StoreFrontView view) {
    MarketBranch marketBranch = AppData.INSTANCE.getSelectedBranch();
    Region region = AppData.INSTANCE.getSelectedRegion();
    view.showStoreInfo(marketBranch, region);
  }

  private void loadStoreFront() {

    // The loading state turns on before the request; setLoading(false) comes only from
    // renderStoreFront, on the success path.
    runOnUi(StoreFrontPresenterImpl::showLoadingState);

    dataSource.getRemoteDataSource().fetchStoreFront(new DataSource.StoreFrontCallback() {

      @Override
      public void onResult(StoreFront storeFront) {
        runOnUi(view -> StoreFrontPresenterImpl.renderStoreFront(storeFront, view));
      }

      @Override
      public void onError(ExceptionMessage e) {
        // retry is the private method of this anonymous callback, so this::retry refers to it. It
        // calls loadStoreFront again, which shows the loading state and sends a new request.
        handleException(e, this::retry);
      }

      private void retry() {
        loadStoreFront();
      }

    });
  }

  private static void showLoadingState(StoreFrontView view) {
    view.setLoading(true);
  }

  private static void renderStoreFront(StoreFront storeFront, StoreFrontView view) {

    view.setLoading(false);

    // When referral is disabled, showReferralImage is not called at all, so the view keeps
    // whatever it showed before.
    if (AppData.INSTANCE.isReferralEnable()) {
      view.showReferralImage(AppData.INSTANCE.getReferralPhoto());
    }

    // The opening hours come from the branch in the response, not from the branch selected in
    // AppData.
    view.showStoreMessage(
        storeFront.getMessage(),
        storeFront.getMarketBranch().getOpeningHoursMessage()
    );
    view.showCategories(storeFront.getCategories());
  }

  @Override
  public void onItemClick(int position, Category category) {
    onCategoryClick(position, category);
  }

  /**
   * The category's type picks the target and its name becomes the title; see handleAdBlockTarget
   * for which types do anything.
   */
  public void onCategoryClick(int position, Category value) {
    handleAdBlockTarget(value.getType(), value.getUid(), value.getName());
  }

  /**
   * Handle pop-up click action
   */
  @Override
  public void onAdBlockSelected(AdBlock block) {
    // if 'singleitem' type of Banner, then show the target item
    // if 'url' type of Banner, then open the target url
    // if 'category' or 'search' type of Banner, then show the linked category or item

    if ("singleitem".equals(block.getType())) {
      runOnUi(view -> showAdBlockItem(block, view));
    } else if ("url".equals(block.getType())) {
      runOnUi(view -> openAdBlockUrl(block, view));
    } else if ("category".equals(block.getType()) || "search".equals(block.getType())) {
      AdBlockCategory category = block.getCategory();
      // A category or search block without a category leads to no navigation, yet the click is
      // still tracked below.
      if (category != null) {
        handleAdBlockTarget(category.getType(), category.getUid(), category.getName());
      }
    }

    // Runs for every block, including types that matched no branch above.
    AnalyticsTracker.trackBannerClick(block);
  }

  private static void openAdBlockUrl(AdBlock block, StoreFrontView view) {
    view.openUrl(block.getTargetUrl());
  }

  private static void showAdBlockItem(AdBlock block, StoreFrontView view) {
    view.showMarketItem(block.getTargetItem());
  }

  /**
   * Only two types navigate. For example, type "cat" with uid U and title T leads to
   * view.showCategory(U, T), and "item" leads to view.showItem(U, T); any other type, including
   * null, is ignored.
   */
  private void handleAdBlockTarget(String targetType, String targetUid, String title) {

    if ("item".equals(targetType)) {
      runOnUi(view -> showItemTarget(targetUid, title, view));
    } else if ("cat".equals(targetType)) {
      runOnUi(view -> showCategoryTarget(targetUid, title, view));
    }

  }

  private static void showCategoryTarget(String targetUid, String title, StoreFrontView view) {
    view.showCategory(targetUid, title);
  }

  private static void showItemTarget(String targetUid, String title, StoreFrontView view) {
    view.showItem(targetUid, title);
  }

  @Override
  public void onMarketItemClick(MarketItem item) {
    // Market item clicks go straight to the detail view, with no type check.
    runOnUi(view -> showMarketItemDetail(item, view));
  }

  private static void showMarketItemDetail(MarketItem item, StoreFrontView view) {
    view.showMarketItem(item);
  }

}
