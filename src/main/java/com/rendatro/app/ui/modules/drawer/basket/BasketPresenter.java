/*
 * Presenter for the basket drawer. refresh loads the market name, then the basket items from local
 * storage, and then active orders once. Basket change notifications update the adapter and total
 * in place and, after a debounce, reload the market name. checkout asks the data source to
 * validate the basket and shows one of several outcomes. Every data callback reaches the view
 * through runOnUi, and failures go to handleException with a retry that reruns the same operation.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.os.Handler;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.model.order.basket.FreeDeliveryMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.modules.drawer.basket.BasketContract.View2;
import com.rendatro.app.ui.modules.order.basket.BasketItemAdapter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.PushSetup;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.prefs.AppPrefs;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.ArrayList;
import java.util.List;

public class BasketPresenter extends BasePresenter<BasketContract.View2> implements BasketContract.Presenter {

    /**
     * Delay before a debounced reload. Each new basket event restarts it.
     */
    private final long debounceMillis = 1000;

    /**
     * False until the first onStart. After that, every onStart calls refresh. It is persisted
     * through the generated DataAccessor.
     */
    @AutoAccess
    boolean mSavedInstance;

    /**
     * Time of the latest basket change event. refreshIfIdle compares against it.
     */
    private long lastRefreshTime = 0;
    private Handler handler;
    private Runnable refreshRunnable;

    /**
     * Null until the first active-orders response arrives. loadBasketItems only requests them
     * while this is null, so they are fetched once per presenter instance.
     */
    private List<ActiveOrder> activeOrders;

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the presenter
     * must be created on a looper thread such as the main thread.
     */
    BasketPresenter() {
        handler = new Handler();
        refreshRunnable = this::refreshIfIdle;
    }

    /**
     * Each item costs step count × price × the factor from parseWeightValue, and each item is
     * truncated to int before it is added. For example, a product of 1499.9 adds 1499. A null or
     * empty list formats as 0.
     */
    private void updateTotalPrice(List<MarketItem> data) {
        int itemsTotal = 0;
        if (!StringUtils.isEmptyList(data)) {
            for (MarketItem item : data) {
                double itemCost = (item.getQuantityStepCount() * item.getProvidedPrice())
                        * TextFormatter.parseWeightValue((item.getQuantityType()));
                itemsTotal += (int) itemCost;
            }
        }
        final String formatted = TextFormatter.formatTomanAmount((long) itemsTotal);
        runOnUi(view -> setTotalPrice(formatted, view ));
    }

    private static void setTotalPrice(String formatted, View2 view) {
        view.setTotalPrice(formatted);
    }

    private static void showPatchLoading(View2 view) {
        view.setLoading(true);
    }

    private static void showItemsLoading(View2 view) {
        view.setLoading(true);
    }

    private static void showAbandonedLoading(View2 view) {
        view.setLoading(true);
    }

    private static void showRefreshLoading(View2 view) {
        view.setLoading(true);
    }

    // Reloads branch info only once no basket change has arrived for half a second
    private void refreshIfIdle() {
        // Because each event reposts the runnable 1000 ms later, a change at t=0 runs this at
        // about t=1000. That is past 0 + 1000 − 500, so the branch info loads.
        if (System.currentTimeMillis() > (lastRefreshTime + debounceMillis - 500)) {
            // The delayed runnable can fire after the view has detached, so it stops here.
            if (isViewDetached()) return;
            loadBranchInfo();
        }
    }

    @Override
    public void refresh() {
        runOnUi(view ->  showRefreshLoading(view));
        // The market name must arrive before the items load, because item loading is started from
        // onResult. An error retries the whole chain.
        dataSource.getRemoteDataSource().getMarketName(new DataSource.MessageCallback() {

            @Override
            public void onResult(String marketName) {
                runOnUi(view -> {
                    setBranchAndMarketName(marketName, view);
                });
                loadBasketItems();
            }

            @Override
            public void onError(ExceptionMessage exception) {
                handleException(exception, () -> retryRefresh());
            }

            private void retryRefresh() {
                refresh();
            }

            private void setBranchAndMarketName(String marketName, View2 view) {
                view.setMarketBranch(AppData.INSTANCE.getSelectedBranch());
                view.setMarketName(marketName);
            }
        });

    }

    @Override
    public void onNotificationReceived(int eventID, Object... args) {
        if (isViewDetached()) return;
        if (eventID != NotificationCenter.BASKET_ITEM_CHANGED) return;
        final String pid = (String) args[0];
        if ("all".equals(pid)) {
            return;
        }
        final int quantity = (int) args[1];

        final BasketItemAdapter adapter = view.getAdapter();
        // With no adapter yet, even the debounced reload is skipped.
        if (adapter == null) return;
        // Removing and then reposting the callback collapses bursts of changes into one reload,
        // 1000 ms after the last change.
        handler.removeCallbacks(refreshRunnable);
        lastRefreshTime = System.currentTimeMillis();
        handler.postDelayed(refreshRunnable, debounceMillis);

        int pos = adapter.findPositionByUid(pid);

        // A uid that isn't in the list (-1) leaves rows and the total untouched. A quantity of 0
        // drops the row, and any other quantity keeps it. In both cases the total is recomputed
        // from the adapter's remaining items.
        if (pos != -1) {
            if (quantity == 0) {
                adapter.removeItemAt(pos);
            }
            updateTotalPrice(adapter.getItems2());
        }

    }

    @Override
    public void removeItem(MarketItem item) {
        // Only the stored quantity changes here. The row itself is removed in
        // onNotificationReceived when a quantity-0 event arrives.
        dataSource.updateItemQuantity(item, 0);
    }

    @Override
    public void attachView(View2 view) {
        super.attachView(view);
        // Registration is paired with removal in detachView, so events only arrive while a view is
        // attached.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.BASKET_ITEM_CHANGED);
    }

    @Override
    public void checkout(boolean isPatchOrder) {
        runOnUi(view ->  showPatchLoading(view));
        // The patch flag is stored app-wide before loading, so later checkout screens can read it.
        AppData.INSTANCE.setPatchOrder(isPatchOrder);
        dataSource.loadBasket(isPatchOrder, new DataSource.BasketCallback() {
            @Override
            public void onMessage(FreeDeliveryMessage message) {
                // A free-delivery message shows a dialog first, and its OK button leads to the
                // same end state as the else branch. Cancel only stops the loading indicator.
                if (message != null && message.isShowFreeDeliveryMessage()) {
                    runOnUi(view -> {
                        showFreeDeliveryDialog(message, isPatchOrder, view);
                    });
                } else {
                    runOnUi(view -> {
                        updateCheckoutState(isPatchOrder, view);
                    });
                }
            }

            @Override
            public void onResult(List<MarketItem> items) {
                // A non-empty list is shown in the missed-items sheet. An empty list shows the
                // disparate-basket message instead. Both paths reload the basket items afterwards.
                if (!StringUtils.isEmptyList(items)) {
                    runOnUi(view ->  showMissedItems(items, view));
                } else {
                    runOnUi(view ->  showDisparateBasketMessage(view));
                }
            }

            @Override
            public void onDone() {
                // onDone reports that the basket is under the minimum purchase amount from
                // AppPrefs.
                runOnUi(view ->  showLowPriceMessage(view));
            }

            @Override
            public void onError(ExceptionMessage exception) {
                runOnUi(view ->  disableLoading(view));
                handleException(exception, () -> checkoutAgain(isPatchOrder));
            }

            private void showLowPriceMessage(View2 view) {
                view.setLoading(false);
                view.showMessageWithAction(StringUtils.getString(
                        R.string.low_checkout_price_dialog_content,
                        AppPrefs.getMinimumPurchaseAmount())
                        , null);
            }

            private void disableLoading(View2 view) {
                view.setLoading(false);
            }

            private void checkoutAgain(boolean isPatchOrder) {
                checkout(isPatchOrder);
            }

            private void showFreeDeliveryDialog(FreeDeliveryMessage message, boolean isPatchOrder, View2 view) {
                view.showMessageWithTitle(message.getMessage(), message.getTitle(),
                      new DialogHelper.DialogCallback() {
                          @Override
                          public void onCancel() {
                              view.setLoading(false);
                          }

                          @Override
                          public void okBtnClicked() {
                              view.setLoading(false);
                              if (isPatchOrder) {
                                  // activeOrders can still be null here if loadActiveOrders has
                                  // not returned yet.
                                  view.setActiveOrders(activeOrders);
                              } else {
                                  view.showEmptyBasket();
                              }
                          }
                      });
            }

            private void updateCheckoutState(boolean isPatchOrder, View2 view) {
                view.setLoading(false);
                if (isPatchOrder) {
                    view.setActiveOrders(activeOrders);

                } else {
                    view.showEmptyBasket();
                }
            }

            private void showDisparateBasketMessage(View2 view) {
                view.showMessageWithAction(StringUtils.getString(R.string.disparate_basket_dialog_content), () ->
                        reloadBasketItemsAgain());
            }

            private void showMissedItems(List<MarketItem> items, View2 view) {
                view.showMissedItems(items, () -> reloadBasketItems());
            }

            private void reloadBasketItems() {
                loadBasketItems();
            }

            private void reloadBasketItemsAgain() {
                loadBasketItems();
            }

        });
    }

    @Override
    public void detachView() {
        // The observer is removed before the base detach, so no event arrives while the view is
        // being detached.
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.BASKET_ITEM_CHANGED);
        super.detachView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only sets the flag, presumably because the initial load happens
        // elsewhere. Every later start, including one after restoring a flag of true, reloads
        // through refresh.
        if (mSavedInstance) {
            refresh();
        } else {
            mSavedInstance = true;
        }
    }

    @Override
    public void clearBasketItems() {
        runOnUi(view ->  showItemsLoading(view));
        dataSource.clearBasket(new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                // On success the view gets an empty list rather than a reload.
                runOnUi(view ->   clearItemsView(view));
            }

            @Override
            public void onError(ExceptionMessage exception) {
                handleException(exception, () -> clearBasketItemsAgain());
            }

            private void clearItemsView(View2 view) {
                view.setBasketItems(new ArrayList<>());
            }

            private void clearBasketItemsAgain() {
                clearBasketItems();
            }
        });
    }

    /**
     * Updates only the market name, not the branch or the items. The debounced reload uses it.
     */
    public void loadBranchInfo() {
        dataSource.getRemoteDataSource().getMarketName(new DataSource.MessageCallback() {

            @Override
            public void onResult(String marketName) {
                runOnUi(view -> {
                    applyMarketName(marketName, view);
                });
            }

            @Override
            public void onError(ExceptionMessage exception) {
                handleException(exception, () -> retryLoadBranchInfo());
            }

            private void retryLoadBranchInfo() {
                loadBranchInfo();
            }

            private void applyMarketName(String marketName, View2 view) {
                view.setMarketName(marketName);
            }

        });
    }

    public void loadBasketItems() {
        runOnUi(view ->  showAbandonedLoading(view));
        dataSource.getLocalDataSource().getBranchItems(new DataSource.BranchItemsCallback() {

            @Override
            public void onResult(MarketBranch branch, List<MarketItem> bis) {

                // The push tag is enabled whenever the local basket reports a result.
                PushSetup.setTagEnabled("abandoned-cart-user");

                if (!StringUtils.isEmptyList(bis) && activeOrders == null) {
                   loadActiveOrders();
                }

                runOnUi(view ->   showBasketItems(bis, view));
            }

            @Override
            public void onEmpty() {
                runOnUi(view ->   showEmptyBasketItems(view));
            }

            private void showBasketItems(List<MarketItem> bis, View2 view) {
                view.setLoading(false);
                view.setBasketItems(bis);
                updateTotalPrice(bis);
                // The button is visible only when activeOrders is non-null and non-empty. On the
                // first load it is usually still null, so loadActiveOrders shows the button later
                // when its result arrives.
                view.setActiveOrderButtonVisible(!StringUtils.isEmptyList(activeOrders) && !StringUtils.isEmptyList(activeOrders));
            }

            private void showEmptyBasketItems(View2 view) {
                view.setLoading(false);
                view.setBasketItems(new ArrayList<>());
            }

        });
    }

    public void loadActiveOrders() {
        dataSource.getRemoteDataSource().getActiveOrders(new DataSource.ActiveOrdersCallback() {
            @Override
            public void onResult(List<ActiveOrder> activeOrderList) {
                // The list is cached for checkout's patch-order path and for later basket loads.
                activeOrders = activeOrderList;
                runOnUi(view ->   updateActiveOrderButton(view));
            }

            @Override
            public void onError(ExceptionMessage exception) {
                handleException(exception, () -> retryLoadActiveOrders());
            }

            private void updateActiveOrderButton(View2 view) {
                view.setActiveOrderButtonVisible(!StringUtils.isEmptyList(activeOrders));
            }

            private void retryLoadActiveOrders() {
                loadActiveOrders();
            }
        });
    }
}
