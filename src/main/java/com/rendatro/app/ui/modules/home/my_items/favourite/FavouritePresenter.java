/*
 * Loads the user's favourite market items page by page and keeps the list in step with favourite
 * changes sent through NotificationCenter. Three fields are shared by the scroll trigger, the page
 * callback and the notification handler. offset counts the items already in the list, loading
 * blocks overlapping scroll requests, and hasMore stops paging once the server total is reached.
 * onStart loads the first page from the current offset. The observer is registered in attachView
 * and removed in detachView.
 */
package com.rendatro.app.ui.modules.home.my_items.favourite;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public class FavouritePresenter extends BasePresenter<FavouriteContract.View>
    implements FavouriteContract.Presenter {

  private int offset = 0;
  private boolean loading = false;
  private boolean hasMore = true;

  FavouritePresenter() {
  }

  @Override public void onListScrolled(int totalItemCount, int visibleItemCount,
                                       int firstVisibleItemPosition) {
    // The next page loads when the first visible row is within three rows of the end. Example:
    // with total 20, visible 8 and first visible 9, 20 - 8 = 12 <= 12, so offset becomes 20 and a
    // request starts.
    if (hasMore &&
        !loading &&
        (totalItemCount - visibleItemCount) <= firstVisibleItemPosition + 3) {
      loading = true;
      offset = totalItemCount;
      view.setLoadingVisible(true);
      loadItems();
    }
  }

  private void loadItems() {
    dataSource.getRemoteDataSource()
        .getFavouriteMarketItems(offset, new DataSource.MarketItemsPageCallback() {
          @Override public void onPage(List<MarketItem> items, int total) {
            runOnView(view ->
                renderPage(items, total, view));
          }

          private void renderPage(List<MarketItem> items, int total,
                                  FavouriteContract.View view) {
            // An offset of 0 means the first page, which replaces the list; any later page is
            // appended.
            if (offset == 0) {
              hideLoading(view);
              view.showItems(items);
            } else {
              hideLoading(view);
              view.appendItems(items);
            }
            loading = false;
            // Example: with offset 20, a page of 10 items and a total of 30, offset becomes 30 and
            // hasMore turns false, which stops further scroll loads.
            offset += items.size();
            hasMore = offset < total;
          }

          @Override public void onError(ExceptionMessage exception) {
            // Clearing loading lets a later scroll try again. The retry passed to handleException
            // reloads from the same offset.
            loading = false;
            runOnView(view -> {
              hideLoading(view);
            });
            handleException(exception, this::retry);
          }

          private void retry() {
            loadItems();
          }
        });
  }

  private static void hideLoading(FavouriteContract.View view) {
    view.setLoadingVisible(false);
  }

  @Override public void onNotificationReceived(int id, Object... args) {
    // Expects args[0] to be the MarketItem and args[1] a Boolean that is true when the item was
    // added; other types make these casts throw.
    MarketItem item = (MarketItem) args[0];
    boolean added = (Boolean) args[1];
    if (added) {
      List<MarketItem> marketItems = view.getItems();
      // Available items, and items that pass the isEmptyValue check, are inserted at the top.
      int position = 0;
      // An unavailable item goes before the first unavailable one, or last once every page is loaded
      if (!StringUtils.isEmptyValue(item) && !item.isAvailable()) {
        position = -1;
        for (int i = 0; i < marketItems.size(); i++) {
          if (!marketItems.get(i)
              .isAvailable()) {
            position = i;
            break;
          }
        }
        // Example: if no unavailable item is loaded and hasMore is false with 5 items, position
        // becomes 5 (the end). If more pages remain, position stays -1 and the item is not
        // inserted here.
        position = position == -1 && !hasMore ? marketItems.size() : position;
      }
      if (position != -1) {
        // The list grew by one, so offset is moved forward to keep the next page request from
        // repeating an item.
        offset++;
        int finalPosition = position;
        runOnView(view -> {
          notifyItemUpdated(item, finalPosition, view);
        });
      }
    } else {
      // The list shrank by one, so offset is moved back to keep the next page from skipping an
      // item.
      offset--;
      runOnView(view -> {
        notifyItemRemoved(item, view);
      });
    }
  }

  private static void notifyItemUpdated(MarketItem item, int position,
                                        FavouriteContract.View view) {
    view.updateItem(item, position);
  }

  private static void notifyItemRemoved(MarketItem item, FavouriteContract.View view) {
    view.removeItem(item);
  }

  @Override public void attachView(FavouriteContract.View view) {
    super.attachView(view);
    NotificationCenter.getInstance()
        .addObserver(this, NotificationCenter.FAVOURITE_CHANGED);
  }

  @Override public void detachView() {
    NotificationCenter.getInstance()
        .removeObserver(this, NotificationCenter.FAVOURITE_CHANGED);
    super.detachView();
  }

  @Override public void onStart() {
    super.onStart();
    loadItems();
  }
}
