/*
 * Combines a local data source with the remote API: each operation calls the server and, in its
 * callback, updates local storage and the shared AppData state before reporting to the caller's
 * callback. Basket loading runs loadBasket, loadCartCount, syncBasket and collectBasketChanges in
 * turn, ending in a total price or a list of dropped items. Quantity edits are saved locally, then
 * pushed one item at a time while draining AppData's unsynced queue. The instance is a lazily
 * created singleton, and changedItems is written by collectBasketChanges and read right after by
 * the same callback.
 */
package com.rendatro.app.data.source;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.api.BasketResponse;
import com.rendatro.app.data.model.api.UpdateProfileRequest;
import com.rendatro.app.data.model.login.PhoneNumber;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.local.LocalDataSource;
import com.rendatro.app.data.source.local.LocalDataSourceImpl;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.data.source.remote.RemoteApi;
import com.rendatro.app.data.source.remote.RemoteDataSource;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class DataRepository implements DataSource {

    private static DataRepository instance = null;
    private final LocalDataSource localSource;
    private final RemoteApi remoteSource;
    /**
     * Replaced on each collectBasketChanges run with the requested items the server dropped, then
     * handed to the caller through onItems.
     */
    private List<MarketItem> changedItems = null;

    private DataRepository(LocalDataSource localSource, RemoteApi remoteDataSource) {
        this.localSource = localSource;
        this.remoteSource = remoteDataSource;
    }

    public static DataRepository getInstance() {
        return createInstance(LocalDataSourceImpl.getInstance(), RemoteDataSource.getInstance());
    }

    /**
     * The first call fixes both sources; once an instance exists the arguments are ignored.
     * getInstance supplies the default local and remote implementations.
     */
    public static DataRepository createInstance(LocalDataSource localDataSource, RemoteApi remoteDataSource) {
        if (instance == null) {
            instance = new DataRepository(localDataSource, remoteDataSource);
        }
        return instance;
    }

    @Override
    public void checkStartup(VoidCallback callback) {
        // Publishes the stored user to AppData, then lets the remote session check complete the
        // caller's callback directly.
        localSource.getUser(user -> updateUser(callback, user));
    }

    @Override
    public void updateItemQuantity(MarketItem item, int quantity) {
        item.setQuantityStepCount(quantity);
        // Saved locally before the remote call, so the basket shows the new quantity while the
        // server update is pending or if it fails.
        localSource.addItem(item);
        syncBasketItem(item);
    }

    /**
     * Sends only names, email and card fields. On success the returned profile is stored locally
     * and the user reloaded, so AppData holds the merged record before onDone; on error the local
     * data is untouched.
     */
    @Override
    public void saveUser(User user, VoidCallback callback) {
        UpdateProfileRequest request = new UpdateProfileRequest();
        request.setFirstName(user.getFirstName());
        request.setLastName(user.getLastName());
        request.setEmailAddress(user.getEmail());
        request.setCardOwner(user.getCardOwner());
        request.setCardNumber(user.getCardNumber());
        remoteSource.updateProfile(request, new ProfileCallback() {
            // Shadows the outer refreshUser; the lambda below resolves to this one, which only
            // stores the user and finishes, whereas the outer one would fetch the profile again.
            private void refreshUser(VoidCallback callback, User user) {
                AppData.INSTANCE.setUser(user);
                callback.onDone();
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }

            @Override
            public void onResult(Profile profile) {
                localSource.updateProfile(profile);
                localSource.getUser(user -> refreshUser(callback, user));
            }
        });
    }

    @Override
    public void sendVerificationCode(String phoneNumber, VoidCallback callback) {
        PhoneNumber phone = new PhoneNumber();
        phone.setPhoneNumber(phoneNumber);
        remoteSource.requestVerificationCode(phone, callback);
    }

    @Override
    public void updateBranch(String branchUid, String regionUid, String action, VoidCallback callback) {
        // A successful registration clears the local basket first. The caller's callback is then
        // handed to the branch lookup around the last known point, or called at once without one.
        remoteSource.changeMarketBranch(branchUid, regionUid, action, new VoidCallback() {
            @Override
            public void onDone() {
                localSource.notifyBasketCleared();
                Coordinate geoPoint = AppData.INSTANCE.getLastGeoPoint();
                if (geoPoint != null) {
                    remoteSource.updateGeoPoint(geoPoint, callback);
                } else {
                    callback.onDone();
                }
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void loadCartCount(boolean isForLocalPurchase, CountCallback callback) {
        // Reads the local basket and syncs it with the server; syncBasket reports either a price
        // total or changed items.
        localSource.getBasketItems(list -> syncBasket(isForLocalPurchase, callback, list));
    }

    @Override
    public void loadBasket(boolean isMinDirectChecks, BasketCallback callback) {
        // Runs a full sync with isForLocalPurchase false, so items the server dropped reach the
        // caller through onResult(items).
        loadCartCount(false, new CountCallback() {
            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }

            @Override
            public void onResult(int count) {
                final int minTotalDirectPurchase = AppPrefs.getMinimumPurchaseAmount();
                // With a stored minimum of 50000 and isMinDirectChecks false, a total of 30000
                // calls onDone without fetching while 60000 fetches the basket; isMinDirectChecks
                // true always fetches.
                if (isMinDirectChecks || count >= minTotalDirectPurchase) {
                    remoteSource.fetchBasket(callback);
                } else {
                    callback.onDone();
                }
            }

            @Override
            public void onItems(List<MarketItem> items) {
                callback.onResult(items);
            }
        });
    }

    @Override
    public LocalDataSource getLocalDataSource() {
        return localSource;
    }

    @Override
    public void checkMarket(VoidCallback callback) {
        localSource.getUser(user -> refreshUser(callback, user));
    }

    @Override
    public void verifyCode(String code, VoidCallback callback) {
        // After checkout the user is reloaded; if a market and region are selected, the branch is
        // re-registered with action MOVE, which also clears the local basket and refreshes the geo
        // point.
        remoteSource.checkoutOrder(code, new CompletionCallback() {
            private void moveToRegion(VoidCallback callback, User user) {
                if (AppData.INSTANCE.marketSelected() && AppData.INSTANCE.getSelectedRegion() != null) {
                    String branchUid = AppData.INSTANCE.getMarketBranchKey();
                    String regionUid = AppData.INSTANCE.getSelectedRegion().getUid();
                    updateBranch(branchUid, regionUid, "MOVE", callback);
                } else {
                    callback.onDone();
                }
            }

            @Override
            public void onDone() {
                localSource.getUser(user -> moveToRegion(callback, user));
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public RemoteApi getRemoteDataSource() {
        return remoteSource;
    }

    /**
     * The local basket is cleared only after the remote logout succeeds; on error it stays as it
     * was.
     */
    @Override
    public void clearBasket(VoidCallback callback) {
        remoteSource.logout(new VoidCallback() {
            @Override
            public void onDone() {
                localSource.notifyBasketCleared();
                callback.onDone();
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Purely local: clears AppData, the stored cookie and the local basket without contacting the
     * server.
     */
    @Override
    public void clearSession() {
        AppData.INSTANCE.clear();
        AppPrefs.clearCookie();
        localSource.clearBasket();
    }

    /**
     * Publishes the stored user first so it is available while the profile request runs, then
     * stores the fetched profile, refreshes the basket count and publishes the reloaded user
     * before onDone.
     */
    private void refreshUser(VoidCallback callback, User user) {
        AppData.INSTANCE.setUser(user);
        remoteSource.getProfile(new ProfileCallback() {
            private void refreshUser(VoidCallback callback, User user) {
                AppData.INSTANCE.setUser(user);
                callback.onDone();
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }

            @Override
            public void onResult(Profile profile) {
                localSource.updateProfile(profile);
                localSource.refreshBasketCount();
                localSource.getUser(user -> refreshUser(callback, user));
            }
        });
    }

    /**
     * Success removes the item from AppData's unsynced set and syncs the next pending one, so
     * queued items go up one after another. A no-internet error keeps the item queued; any other
     * error drops it and resets its local quantity to 0, so the local basket loses the item the
     * server refused.
     */
    private void syncBasketItem(MarketItem item) {
        remoteSource.addToBasket(item, new VoidCallback() {
            @Override
            public void onDone() {
                AppData.INSTANCE.removeFromUnsyncedMarketItems(item);
                MarketItem nextItem = AppData.INSTANCE.getUnsyncedBasketItem();
                if (nextItem != null) {
                    syncBasketItem(nextItem);
                }
            }

            @Override
            public void onError(ExceptionMessage error) {
                if (error.isNoInternetMessage()) {
                    AppData.INSTANCE.addUpdateUnsyncedBasketItem(item);
                } else {
                    AppData.INSTANCE.removeFromUnsyncedMarketItems(item);
                    item.setQuantityStepCount(0);
                    localSource.addItem(item);
                }
            }
        });
    }

    /**
     * Walks backwards so removing an index does not shift entries still to be visited: for
     * quantities [0, 2, 0], index 2 goes, index 1 stays, index 0 goes, leaving one item. The list
     * is changed in place.
     */
    private void removeEmptyItems(List<MarketItem> requestedItems) {
        if (StringUtils.isEmptyList(requestedItems)) return;
        for (int i = requestedItems.size() - 1; i >= 0; i--) {
            MarketItem item = requestedItems.get(i);
            if (item.getQuantityStepCount() == 0) {
                requestedItems.remove(i);
            }
        }
    }

    private void syncBasket(boolean isForLocalPurchase, CountCallback callback, List<MarketItem> requestedItems) {
        remoteSource.syncBasket(requestedItems, new BasketResponseCallback() {
            private void handleResponse(boolean isForLocalPurchase, List<MarketItem> requestedItems, CountCallback callback, BasketResponse response, List<MarketItem> syncedItems) {
                // Replaces the local basket with the server's version before reporting. With
                // isForLocalPurchase true, collectBasketChanges is skipped, so no change
                // notifications are posted and the requested list is not pruned.
                localSource.replaceBasket(syncedItems);
                if (isForLocalPurchase || !collectBasketChanges(syncedItems, requestedItems)) {
                    callback.onResult(response.getTotalProvidedPrice());
                } else {
                    callback.onItems(changedItems);
                }
            }

            @Override
            public void onError(ExceptionMessage error) {
                callback.onError(error);
            }

            @Override
            public void onResult(BasketResponse response) {
                // The server response now holds the basket, so the unsynced queue is cleared
                // before the local source turns the returned baskets into the synced item list.
                AppData.INSTANCE.clearUnsyncedBasketItems();
                localSource.syncBaskets(response.getBaskets(), syncedItems -> handleResponse(isForLocalPurchase, requestedItems, callback, response, syncedItems));
            }
        });
    }

    // Posts quantity updates for items that differ between the requested and synced basket
    // and collects the requested items the server dropped; an empty synced basket counts as changed.
    private boolean collectBasketChanges(List<MarketItem> syncedItems, List<MarketItem> requestedItems) {
        // Zero-quantity requests go first, so items the user emptied are not reported as dropped.
        removeEmptyItems(requestedItems);
        changedItems = new ArrayList<>();
        boolean changedChanged = true;
        if (!StringUtils.isEmptyList(syncedItems)) {
            changedChanged = false;
            for (MarketItem item : syncedItems) {
                if (!requestedItems.contains(item)) {
                    // A synced item with no match among the requests posts its server quantity and
                    // marks the basket changed, but is not added to changedItems.
                    NotificationCenter.getInstance().postNotification(NotificationCenter.BASKET_ITEM_CHANGED, item.getUid(), item.getQuantityStepCount());
                    changedChanged = true;
                }
            }
            for (MarketItem item : requestedItems) {
                if (!syncedItems.contains(item)) {
                    NotificationCenter.getInstance().postNotification(NotificationCenter.BASKET_ITEM_CHANGED, item.getUid(), 0);
                    changedItems.add(item);
                    changedChanged = true;
                }
            }
        } else {
            // Every remaining request counts as dropped; with nothing requested and nothing
            // synced, the flag stays true and the caller gets onItems with an empty list.
            for (MarketItem item : requestedItems) {
                NotificationCenter.getInstance().postNotification(NotificationCenter.BASKET_ITEM_CHANGED, item.getUid(), 0);
                changedItems.add(item);
            }
        }
        return changedChanged;
    }

    private void updateUser(VoidCallback callback, User user) {
        AppData.INSTANCE.setUser(user);
        remoteSource.checkSession(callback);
    }
}
