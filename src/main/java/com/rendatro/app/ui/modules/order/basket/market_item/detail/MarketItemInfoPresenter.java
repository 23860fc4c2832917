/*
 * Drives the market item detail screen. It holds the item, its uid, the current and minimum
 * quantity step counts, and the item's option. onStart syncs fields from an item supplied through
 * the bundle, or looks the item up locally by uid, and then always requests remote details. Those
 * details fill the option, comment, suggestions, descriptions and favourite state, and they set
 * the loaded flag that quantity changes wait for. Favourite, comment and replacement changes go to
 * the remote source and touch the local option only on success; on failure, handleException
 * receives a retry lambda. While a view is attached, the presenter observes quantity-changed
 * notifications.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.basket.MarketItemOption;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoContract.MarketItemInfoViewContract;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class MarketItemInfoPresenter
    extends BasePresenter<MarketItemInfoContract.MarketItemInfoViewContract>
    implements MarketItemInfoContract.MarketItemInfoPresenterContract {

  @AutoAccess(dataName = "market_item_uid")
  String mMarketItemUid;

  @AutoAccess(dataName = "market_item")
  MarketItem mMarketItem;

  /**
   * Copied from the item in syncFromMarketItem and then changed by quantity steps and
   * notifications; a value below the minimum means the item is not in the basket.
   */
  private int quantityStepCount;

  private int minimumQuantityStepCount;

  /**
   * Replaced wholesale by the remote result and reset when the quantity drops to zero.
   */
  private MarketItemOption marketItemOption = new MarketItemOption();

  /**
   * Becomes true only inside the remote success callback and is never reset; increaseQuantity and
   * decreaseQuantity do nothing until then.
   */
  private boolean loaded;

  MarketItemInfoPresenter() {
  }

  private void showLoading(MarketItemInfoViewContract viewContract) {
    viewContract.setLoading(true);
  }

  private void showMaxStepToast(MarketItemInfoViewContract viewContract) {
    viewContract.showMessageId(R.string.toast_maximum_step_count_should_not_pass);
  }

  private void showQuantity(MarketItemInfoViewContract viewContract) {
    viewContract.showQuantity(quantityStepCount, minimumQuantityStepCount);
  }

  private void showQuantityChange(MarketItemInfoViewContract viewContract) {
    // The option is shown only when the count equals the minimum, which is the moment the item has
    // just entered the basket.
    if (quantityStepCount == minimumQuantityStepCount) {
      viewContract.showMarketItemOption(marketItemOption);
    }
    viewContract.showQuantity(quantityStepCount, minimumQuantityStepCount);
  }

  /**
   * Reached from notifications; a count away from the minimum clears the option's strategy instead
   * of showing it.
   */
  private void showQuantityAndOption(MarketItemInfoViewContract viewContract) {
    if (quantityStepCount == minimumQuantityStepCount) {
      viewContract.showMarketItemOption(marketItemOption);
    } else {
      marketItemOption.resetStrategy();
    }
    viewContract.showQuantity(quantityStepCount, minimumQuantityStepCount);
  }

  private void showMarketItem(MarketItemInfoViewContract viewContract) {
    viewContract.showMarketItem(mMarketItem);
  }

  private void showMarketItemOption(MarketItemInfoViewContract viewContract) {
    viewContract.showMarketItemOption(marketItemOption);
  }

  private void applyMarketItem(MarketItem marketItem) {
    // An item that is already present takes precedence, but the fields are resynced in every case.
    if (marketItem != null && mMarketItem == null) {
      mMarketItem = marketItem;
    }
    syncFromMarketItem();
  }

  private void loadItemDetails() {
    runOnUi(this::showLoading);
    dataSource.getRemoteDataSource().getMarketItemDetail(mMarketItemUid,
        new DataSource.MarketItemDetailCallback() {
          @Override
          public void onResult(MarketItem marketItem, MarketItemOption marketItemOption,
              List<MarketItem> result, List<Description> descriptions) {
            AnalyticsTracker.trackMarketItemEvent("View Page", "item page", marketItem);

            // The remote item is applied and shown only when neither the bundle nor the local
            // lookup supplied one.
            runOnUi(viewContract -> {
              if (mMarketItem == null) {
                applyMarketItem(marketItem);
                viewContract.showMarketItem(marketItem);
              }
              MarketItemInfoPresenter.this.marketItemOption = marketItemOption;
              viewContract.setLoading(false);
              viewContract.showQuantity(quantityStepCount, minimumQuantityStepCount);
              // With a minimum of 2, a count of 0 skips this block, so the comment and option are
              // shown only for items in the basket.
              if (quantityStepCount >= minimumQuantityStepCount) {
                viewContract.showComment(
                    MarketItemInfoPresenter.this.marketItemOption.getComment());
                viewContract.showMarketItemOption(
                    MarketItemInfoPresenter.this.marketItemOption);
              }
              if (marketItem.getHealthAppleUrl() != null) {
                viewContract.showHealthAppleUrl(marketItem.getHealthAppleUrl());
              }
              if (!StringUtils.isEmptyList(descriptions)) {
                viewContract.showDescriptions(descriptions);
              }
              viewContract.showSuggestedItems(result);
              viewContract.setFavouriteState(
                  MarketItemInfoPresenter.this.marketItemOption.isFavourite());
              loaded = true;
            });

          }

          @Override
          public void onError(ExceptionMessage exceptionMessage) {
            handleException(exceptionMessage, MarketItemInfoPresenter.this::loadItemDetails);
          }
        });
  }

  private boolean canDecreaseQuantity() {
    // Returns true when the count is below the minimum, which decreaseQuantity treats as having
    // nothing to remove.
    return quantityStepCount < minimumQuantityStepCount;
  }

  // Below the minimum, the step count snaps to zero when decreasing or to the minimum otherwise.
  private void resetQuantityStep(boolean decreasing) {
    if (!canDecreaseQuantity()) {
      return;
    }
    if (decreasing) {
      quantityStepCount = 0;
    } else {
      quantityStepCount = minimumQuantityStepCount;
    }
  }

  @Override
  public void increaseQuantity() {
    if (!loaded) {
      return;
    }

    // With a maximum of 5 and a count of 5, the toast is shown and nothing changes.
    if (quantityStepCount >= mMarketItem.getMaximumQuantityStepCount()) {
      runOnUi(this::showMaxStepToast);
      return;
    }

    ++quantityStepCount;

    // With a minimum of 3, a count of 0 becomes 1 and then snaps up to 3; a count of 3 simply
    // becomes 4.
    resetQuantityStep(false);
    dataSource.updateItemQuantity(mMarketItem, quantityStepCount);
    runOnUi(this::showQuantityChange);
    AnalyticsTracker.trackAddToBasket(mMarketItem, quantityStepCount);
  }

  @Override
  public void decreaseQuantity() {
    // A count below the minimum, for example 0 with a minimum of 3, means the item is not in the
    // basket, so nothing happens.
    if (!loaded || canDecreaseQuantity()) {
      return;
    }

    --quantityStepCount;
    // With a minimum of 3, a count of 3 becomes 2 and then snaps to 0; a count of 5 simply becomes
    // 4.
    resetQuantityStep(true);
    // The option is dropped once the item leaves the basket, so a re-add starts fresh. Only the
    // favourite flag is kept.
    if (quantityStepCount == 0) {
      boolean favourite = marketItemOption.isFavourite();
      marketItemOption = new MarketItemOption();
      marketItemOption.setFavourite(favourite);
    }
    // The new count is persisted through the data source before the view refreshes.
    dataSource.updateItemQuantity(mMarketItem, quantityStepCount);
    runOnUi(this::showQuantity);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The sync runs first so the uid exists for the local lookup when the item came from the
    // bundle.
    syncFromMarketItem();
    if (mMarketItem == null) {
      dataSource.getLocalDataSource().getMarketItem(mMarketItemUid, this::onMarketItemLoaded);
    } else {
      view.showMarketItem(mMarketItem);
    }
    // Remote details are always requested, whichever branch supplied the item.
    loadItemDetails();
  }

  @Override
  public void toggleFavourite() {
    runOnUi(MarketItemInfoViewContract::showProgress);
    // The current state is sent to the server, and the local flag flips only in onDone.
    dataSource.getRemoteDataSource().toggleFavourite(mMarketItemUid, marketItemOption.isFavourite(),
        new DataSource.VoidCallback() {
          @Override
          public void onDone() {
            runOnUi(viewContract -> {
              marketItemOption.setFavourite(!marketItemOption.isFavourite());
              NotificationCenter.getInstance()
                  .postNotification(NotificationCenter.MARKET_ITEM_FAVOURITE_CHANGED, mMarketItem,
                      Boolean.valueOf(marketItemOption.isFavourite()));
              viewContract.setFavouriteState(marketItemOption.isFavourite());
              viewContract.hideProgress();
            });
          }

          @Override
          public void onError(
              ExceptionMessage exceptionMessage) {
            runOnUi(MarketItemInfoViewContract::hideProgress);
            handleException(exceptionMessage, MarketItemInfoPresenter.this::toggleFavourite);
          }
        });
    // The label comes from the favourite state as read here: true selects the removal label.
    AnalyticsTracker.trackMarketItemEvent("Click on",
        marketItemOption.isFavourite() ? "item remove from favourites"
            : "item add to favourites", mMarketItem);
  }

  @Override
  public MarketItem getMarketItem() {
    return mMarketItem;
  }

  @Override
  public String getComment() {
    return marketItemOption.getComment();
  }

  @Override
  public void onInputSubmit(final String comment) {
    runOnUi(MarketItemInfoViewContract::showProgress);
    // The current step count travels with the comment, and the comment is stored locally only
    // after the server accepts it.
    dataSource.getRemoteDataSource().updateComment(mMarketItemUid, quantityStepCount, comment,
        new DataSource.VoidCallback() {
          @Override
          public void onDone() {
            marketItemOption.setComment(comment);
            runOnUi(viewContract -> {
              viewContract.showComment(comment);
              viewContract.hideProgress();
            });
          }

          @Override
          public void onError(ExceptionMessage exceptionMessage) {
            runOnUi(MarketItemInfoViewContract::hideProgress);
            handleException(exceptionMessage, () -> MarketItemInfoPresenter.this.onInputSubmit(comment));
          }
        });
    AnalyticsTracker.trackMarketItemEvent("View Page", "item add description", mMarketItem);
  }

  @Override
  public void requestReplacement(boolean byShopper) {
    updateReplacement(byShopper
        ? "replaceByShopper"
        : "callCustomer", null);
  }

  @Override
  public void pickReplacement(MarketItem replacement) {
    updateReplacement("pickChosenReplacement", replacement);
  }

  /**
   * The strategy and the replacement, which is null for the request paths, are stored together
   * only on success and then re-rendered.
   */
  private void updateReplacement(String strategy, MarketItem replacement) {
    runOnUi(MarketItemInfoViewContract::showProgress);
    dataSource.getRemoteDataSource().updateNotFoundStrategy(mMarketItemUid,
        quantityStepCount, strategy, replacement, new DataSource.VoidCallback() {
          @Override
          public void onDone() {
            runOnUi(viewContract -> {
              marketItemOption.setNotFoundStrategy(strategy);
              marketItemOption.setReplacementItem(replacement);
              showMarketItemOption(viewContract);
              viewContract.hideProgress();
            });
            if ("pickChosenReplacement".equals(strategy)) {
              AnalyticsTracker.trackMarketItemEvent("Click on",
                  "item select replacement - finalize a manual item",
                  mMarketItem);
            }
          }

          @Override
          public void onError(ExceptionMessage exceptionMessage) {
            runOnUi(MarketItemInfoViewContract::hideProgress);
            // The retry repeats the same strategy and replacement.
            handleException(exceptionMessage,
                () -> MarketItemInfoPresenter.this.updateReplacement(strategy, replacement));
          }
        });
  }

  @Override
  public void onNotificationReceived(int eventId, Object... args) {
    if (eventId == NotificationCenter.MARKET_ITEM_QUANTITY_CHANGED) {
      // The first argument is an item uid or "all", and the second is the new step count as an
      // Integer.
      String marketItemUid = (String) args[0];
      // While the item is still null, only "all" can match.
      if ("all".equals(marketItemUid) ||
          (mMarketItem != null && mMarketItem.getUid().equals(marketItemUid))) {
        quantityStepCount = (Integer) args[1];
        runOnUi(this::showQuantityAndOption);
      }
    }
  }

  @Override
  public void attachView(MarketItemInfoContract.MarketItemInfoViewContract view) {
    super.attachView(view);
    // Registration here and removal in detachView keep notifications limited to the attached
    // period.
    NotificationCenter.getInstance().addObserver(this, NotificationCenter.MARKET_ITEM_QUANTITY_CHANGED);
  }

  @Override
  public void detachView() {
    NotificationCenter.getInstance().removeObserver(this, NotificationCenter.MARKET_ITEM_QUANTITY_CHANGED);
    super.detachView();
  }

  private void onMarketItemLoaded(MarketItem marketItem) {
    applyMarketItem(marketItem);
    // The item is shown only if one exists after applying, so a null lookup result shows nothing.
    if (mMarketItem != null) {
      runOnUi(this::showMarketItem);
    }
  }

  private void syncFromMarketItem() {
    // Does nothing without an item; otherwise the uid and both step counts are overwritten from
    // the item.
    if (mMarketItem == null) {
      return;
    }
    mMarketItemUid = mMarketItem.getUid();
    quantityStepCount = mMarketItem.getQuantityStepCount();
    minimumQuantityStepCount = mMarketItem.getValidMinimumQuantityStepCount();
  }
}
