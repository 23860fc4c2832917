/*
 * Implements the local store as a process-wide singleton over DAOs from a user database and a
 * basket database. Public methods push blocking DAO work onto the network executor and then hand
 * results to listeners on the disk executor, or the main executor for item counts. State outside
 * the DAOs is shared through AppData.INSTANCE, which supplies the selected branch and its key, and
 * NotificationCenter, which receives basket updates. A live basket count is held by countLiveData
 * and countObserver: getCartCount starts it lazily, and stopCountObserver removes it.
 */
package com.rendatro.app.data.source.local;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.api.Basket;
import com.rendatro.app.data.model.api.BasketItem;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.basket.BasketDatabase;
import com.rendatro.app.data.source.local.db.basket.MarketBranchDao;
import com.rendatro.app.data.source.local.db.basket.MarketItemDao;
import com.rendatro.app.data.source.local.db.basket.MarketItemDao2;
import com.rendatro.app.data.source.local.db.entity.MarketBranchEntity;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.MarketItemEntity;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.data.source.local.db.user.UserDao;
import com.rendatro.app.data.source.local.db.user.UserDatabase;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.executor.AppExecutors;

import java.util.ArrayList;
import java.util.List;

public class LocalDataSourceImpl implements LocalDataSource {

    /**
     * volatile is required for the double-checked locking in createInstance, so a thread never
     * sees a partly built instance.
     */
    private static volatile LocalDataSourceImpl instance;
    private UserDao userDao;
    private MarketItemDao basketDao;
    private MarketItemDao2 itemDao;
    private MarketBranchDao branchDao;
    private AppExecutors executors;
    /**
     * Null means no count observer is registered; getCartCount uses this to decide whether to
     * start one.
     */
    private LiveData<Integer> countLiveData;
    /**
     * A single observer object is kept so that removeObserver detaches exactly the one that
     * observeForever attached.
     */
    private Observer<Integer> countObserver = count -> notifyCount(count);

    private LocalDataSourceImpl(AppExecutors executors, UserDao userDao,
                                MarketItemDao basketDao, MarketBranchDao branchDao, MarketItemDao2 itemDao) {

        this.executors = executors;
        this.userDao = userDao;
        this.basketDao = basketDao;
        this.branchDao = branchDao;
        this.itemDao = itemDao;
    }

    /**
     * Looks up the executors and every DAO on each call, but only the values from the first call
     * ever reach the instance.
     */
    public static LocalDataSourceImpl getInstance() {

        AppExecutors executors = AppExecutors.getInstance();
        UserDao userDao = UserDatabase.getDefaultInstance().getUserDao();
        MarketItemDao basketDao = BasketDatabase.
                getInstanceFromApp().marketItemDao();

        MarketBranchDao branchDao = BasketDatabase.
                getInstanceFromApp().marketBranchDao();

        MarketItemDao2 itemDao = BasketDatabase.
                getInstanceFromApp().basketDao();

        return createInstance(
                executors,
                userDao,
                basketDao,
                branchDao,
                itemDao
        );
    }

    /**
     * Double-checked locking: once an instance exists, later calls return it and ignore their
     * arguments, so DAOs passed after the first creation are never used.
     */
    public static LocalDataSourceImpl createInstance(AppExecutors executors,
                                                     UserDao userDao,
                                                     MarketItemDao basketDao,
                                                     MarketBranchDao branchDao,
                                                     MarketItemDao2 itemDao) {

        if (instance == null) {
            synchronized (LocalDataSourceImpl.class) {
                if (instance == null) {
                    instance = new LocalDataSourceImpl(
                            executors,
                            userDao,
                            basketDao,
                            branchDao,
                            itemDao
                    );
                }
            }
        }

        return instance;
    }

    /**
     * Forwards the raw count as the payload of BASKET_COUNT_UPDATED.
     */
    private static void postCountNotification(Integer count) {

        NotificationCenter.getInstance().postNotification(
                NotificationCenter.BASKET_COUNT_UPDATED,
                count
        );
    }

    private static void deliverInt(DataSource.IntCallback callback, Integer count) {
        // A null count from the DAO is delivered as 0, so listeners always get a plain int.
        callback.onResult(count == null ? 0 : count);
    }

    private static void deliverBasketItems(DataSource.BasketItemsListener listener, List<MarketItem> items) {
        listener.onBasketItemResult(items);
    }

    private static void deliverItem(DataSource.MarketItemListener listener, MarketItem item) {
        listener.onMarketItemResult(item);
    }

    private static void deliverBranchItems(DataSource.BranchItemsCallback callback,
                                           MarketBranch branch, List<MarketItem> items) {
        callback.onResult(branch, items);
    }

    private static void deliverUser(DataSource.UserListener listener, User user) {
        listener.onUserResult(user);
    }

    /**
     * Runs on a background thread from getUser: the DAO read blocks there, then the listener is
     * invoked on the disk executor, not the main thread.
     */
    private void loadUser(DataSource.UserListener listener) {

        User user = userDao.getUser(); // blocking operation
        executors.getDiskExecutor().execute(
                () -> deliverUser(listener, user)
        );
    }

    private void loadBasketItems(DataSource.BasketItemsListener listener) {

        List<MarketItemEntity> entities;

        // With no market selected, the DAO is not queried and the listener still receives an empty
        // list.
        if (AppData.INSTANCE.marketSelected()) {
            String key = AppData.INSTANCE.getMarketBranchKey();
            entities = itemDao.findByBranchKey(key); // blocking operation
        } else {
            entities = new ArrayList<>();
        }

        // Each entity becomes a MarketItem on the worker thread, so the listener only ever sees
        // MarketItem objects.
        List<MarketItem> items = new ArrayList<>(entities.size());
        for (MarketItemEntity entity : entities) {
            items.add(new MarketItem(entity));
        }

        executors.getDiskExecutor().execute(
                () -> postBasketItems(listener, items)
        );
    }

    private static void postBasketItems(DataSource.BasketItemsListener listener, List<MarketItem> items) {
        listener.onBasketItemResult(items);
    }

    /**
     * Unlike the other loads, the result is delivered through the main executor.
     */
    private void loadItemCount(String branchKey, DataSource.IntCallback callback) {

        Integer count = itemDao.getQuantityStepCount(branchKey);
        executors.getMainExecutor().execute(() -> deliverInt(callback, count));
    }

    /**
     * An unknown uid gives a null entity, and the listener then receives null.
     */
    private void loadMarketItem(String uniqueId, DataSource.MarketItemListener listener) {

        MarketItemEntity entity = itemDao
                .findByUid(uniqueId);

        MarketItem item = null;

        if (entity != null) {
            item = new MarketItem(entity);
        }

        MarketItem finalItem = item;
        executors.getDiskExecutor().execute(
                () -> deliverItem(listener, finalItem)
        );
    }

    /**
     * Items come from the basket DAO, but the branch comes from AppData at load time rather than
     * from the database.
     */
    private void loadBranchItems(DataSource.BranchItemsCallback callback) {
        List<MarketItem> items = basketDao.getMarketItems();
        MarketBranch branch = AppData.INSTANCE.getSelectedBranch();

        if (StringUtils.isEmptyList(items)) {
            executors.getDiskExecutor().execute(callback::onEmpty);
        } else {
            executors.getDiskExecutor().execute(
                    () -> deliverBranchItems(callback, branch, items)
            );
        }
    }

    /**
     * Read-modify-write: a stored user must exist; only the profile fields listed here are
     * overwritten before the whole user is inserted again.
     */
    private void saveProfile(Profile profile) {

        User user = userDao.getUser();
        user.setFirstName(profile.getFirstName());
        user.setLastName(profile.getLastName());
        user.setEmail(profile.getEmailAddress());
        user.setPhotoUrl(profile.getPhotoUrl());
        user.setPhotoHash(profile.getPhotoHash());
        user.setCardOwner(profile.getCardOwner());
        user.setCardNumber(profile.getCardNumber());
        userDao.insertUser(user); // blocking operation
    }

    /**
     * clearAll runs first, so the stored basket afterwards holds only the supplied items, all
     * under the given branch key.
     */
    private void insertItems(List<MarketItem> items, String branchKey) {
        itemDao.clearAll();
        for (int i = 0; i < items.size(); i++) {
            MarketItem item = items.get(i);
            itemDao.upsert(item, branchKey);
        }
    }

    private void saveBranch(MarketBranch branch) {
        branchDao.saveBranch(branch);
    }

    /**
     * After the items are cleared, BASKET_ITEM_UPDATED is posted with "all" and quantity 0 so
     * observers can reset every item at once.
     */
    private void resetBasket() {
        itemDao.clearAll();
        NotificationCenter.getInstance().postNotification(
                NotificationCenter.BASKET_ITEM_UPDATED,
                "all",
                0
        );
    }

    /**
     * Hops to the main thread through DeviceUtils before posting the count notification.
     */
    private static void notifyCount(Integer count) {
        DeviceUtils.runOnMainThread(
                () -> postCountNotification(count)
        );
    }

    private void upsertItem(MarketItem item, String branchKey) {
        itemDao.upsert(item, branchKey); // blocking operation
    }

    /**
     * Removes any earlier observer first so only one stays registered; the count follows the
     * branch key current at start. observeForever must run on the main thread, which is why
     * getCartCount schedules this on the main executor.
     */
    private void startCountObserver() {
        stopCountObserver();
        String branchKey = AppData.INSTANCE.getMarketBranchKey();
        countLiveData = basketDao.observeItemCount(branchKey);
        countLiveData.observeForever(countObserver);
    }

    /**
     * Inserts the selected branch only when it is non-null, its key is not blank, and no branch
     * with that key is stored yet.
     */
    private void saveSelectedBranch() {
        MarketBranch branch = AppData.INSTANCE.getSelectedBranch();

        if (branch != null && !StringUtils.isBlank(branch.getKey())) {
            if (branchDao.getBranchByKey(branch.getKey()) == null) {
                MarketBranchEntity entity = new MarketBranchEntity(branch);
                branchDao.insert(entity); // blocking operation
            }
        }
    }

    /**
     * For each basket, stores its branch if that key is absent, then adds its items tagged with
     * the branch key. Two baskets holding 2 and 3 items give one list of 5, in basket order.
     */
    private void saveBaskets(List<Basket> syncvResponses, DataSource.BasketItemsListener basketItemsListener) {
        List<MarketItem> items = new ArrayList<>();

        for (int i = 0; i < syncvResponses.size(); i++) {
            Basket sr = syncvResponses.get(i);
            MarketBranch branch = sr.getMarketBranch();

            if (branchDao.getBranchByKey(branch.getKey()) == null) {
                MarketBranchEntity entity = new MarketBranchEntity(branch);
                branchDao.insert(entity); // blocking operation
            }
            List<BasketItem> boughtItems = sr.getItems();
            for (int bi = 0; bi < boughtItems.size(); bi++) {
                items.add(new MarketItem(branch.getKey(), boughtItems.get(bi)));
            }
        }

        executors.getDiskExecutor().execute(
                () -> deliverBasketItems(basketItemsListener, items)
        );
    }

    /**
     * Same read-modify-insert pattern as saveProfile; a stored user must already exist.
     */
    private void saveCredentials(String password, String username) {

        User user = userDao.getUser();
        user.setPassword(password);
        user.setUsername(username);
        userDao.insertUser(user); // blocking operation
    }

    /**
     * Clears the user's sensitive data and every row in the basket DAO in one step; both
     * clearBasket calls end here.
     */
    private void clearSession() {

        userDao.clearSensitiveData();
        basketDao.deleteAll();
    }

    /**
     * The network executor serves here only as a background thread for the database read.
     */
    @Override
    public void getUser(DataSource.UserListener listener) {
        executors.getNetworkExecutor().execute(
                () -> loadUser(listener)
        );
    }

    @Override
    public void updateProfile(Profile profile) {
        executors.getNetworkExecutor().execute(
                () -> saveProfile(profile)
        );
    }

    @Override
    public void getBasketItems(DataSource.BasketItemsListener listener) {
        executors.getNetworkExecutor().execute(
                () -> loadBasketItems(listener)
        );
    }

    @Override
    public void getBranchItems(DataSource.BranchItemsCallback callback) {
        executors.getNetworkExecutor().execute(
                () -> loadBranchItems(callback)
        );
    }

    /**
     * The notification is posted on the caller's thread before the write, so observers see the new
     * quantity before it is stored. The branch key is captured now, so a branch change before the
     * write runs does not move the item.
     */
    @Override
    public void addItem(MarketItem item) {
        NotificationCenter.getInstance().postNotification(
                NotificationCenter.BASKET_ITEM_UPDATED,
                item.getUid(),
                item.getQuantityStepCount()
        );
        String branchKey = AppData.INSTANCE.getMarketBranchKey();
        executors.getNetworkExecutor().execute(
                () -> upsertItem(item, branchKey)
        );
    }

    /**
     * Not part of LocalDataSource; callers need this concrete type to use it.
     */
    public void getItemCount(String branchKey, DataSource.IntCallback callback) {
        executors.getNetworkExecutor().execute(
                () -> loadItemCount(branchKey, callback)
        );
    }

    /**
     * The branch key is read at call time, not when the background insert runs.
     */
    @Override
    public void replaceBasket(List<MarketItem> marketItems) {
        String branchKey = AppData.INSTANCE.getMarketBranchKey();
        executors.getNetworkExecutor().execute(
                () -> insertItems(marketItems, branchKey)
        );
    }

    @Override
    public void syncBaskets(List<Basket> syncvResponses,
                            DataSource.BasketItemsListener basketItemsListener) {
        executors.getNetworkExecutor().execute(
                () -> saveBaskets(syncvResponses, basketItemsListener)
        );
    }

    /**
     * The region is stored whenever it is given, even if the branch is null and the method then
     * returns early.
     */
    @Override
    public void selectBranch(Region region, MarketBranch branch) {

        if (region != null) {
            AppData.INSTANCE.setSelectedRegion(region);
        }

        if (branch == null) {
            return;
        }

        // Update singleton
        AppData.INSTANCE.setAddress(null);
        AppData.INSTANCE.setSelectedBranch(branch);
        executors.getNetworkExecutor().execute(
                () -> saveBranch(branch)
        );
    }

    @Override
    public void clearBasket() {
        // Runs clearSession, which also wipes the user's sensitive data, not only the basket.
        executors.getNetworkExecutor().execute(
                this::clearSession
        );
    }

    /**
     * Credentials are read from AppData's user on the caller's thread and written to the database
     * in the background.
     */
    public void loginSaved() {
        User user = AppData.INSTANCE.getUser();
        String username = user.getUsername();
        String password = user.getPassword();
        executors.getNetworkExecutor().execute(
                () -> saveCredentials(password, username)
        );
    }

    @Override
    public void refreshBasketCount() {
        // Only persists the selected branch if it is missing; no count is recomputed here.
        executors.getNetworkExecutor().execute(
                this::saveSelectedBranch
        );
    }

    @Override
    public void getMarketItem(String uniqueId, DataSource.MarketItemListener listener) {
        executors.getNetworkExecutor().execute(
                () -> loadMarketItem(uniqueId, listener)
        );
    }

    /**
     * The first call returns 0 and only schedules the observer start on the main thread; later
     * calls return the latest observed value, or 0 until one has arrived.
     */
    @Override
    public int getCartCount() {
        Integer count = null;

        if (countLiveData == null) {
            executors.getMainExecutor().execute(
                    this::startCountObserver
            );
        } else {
            count = countLiveData.getValue();
        }

        return count == null ? 0 : count;
    }

    @Override
    public void stopCountObserver() {

        // removeObserver runs only when observers exist, but the field is reset regardless, so the
        // next getCartCount starts a fresh observer.
        if (countLiveData != null && countLiveData.hasObservers()) {
            countLiveData.removeObserver(countObserver);
        }

        countLiveData = null;
    }

    @Override
    public void notifyBasketCleared() {
        // The clear and its "all"/0 notification both happen on the background thread.
        executors.getNetworkExecutor().execute(
                this::resetBasket
        );
    }
}
