/*
 * Publishes app events to registered observers by integer id through one shared instance.
 * postNotification moves the work to the main thread. While isDeferring is set, posts are queued
 * instead of delivered; otherwise each observer for the id is called, newest first, from a copy of
 * the list. Adds and removes made during a delivery are parked in pending maps and applied when
 * the outermost delivery ends, removals before adds. In dev mode, posting or changing observers
 * off the main thread throws.
 */
package com.rendatro.app.provider.notification;

import com.rendatro.app.ui.widget.ShoppingLayout;
import com.rendatro.app.util.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationCenter {

    // region EVENT ID TRACKER

    private static int nextEventId = 1;

    /**
     * Static initializers run in text order, so these ids are 1 to 6 as listed; inserting a line
     * shifts every later id.
     */
    public static final int FIRST_EVENT_ID = nextEventId++;
    public static final int SECOND_EVENT_ID = nextEventId++;
    public static final int THIRD_EVENT_ID = nextEventId++;
    public static final int FOURTH_EVENT_ID = nextEventId++;
    public static final int FIFTH_EVENT_ID = nextEventId++;
    public static final int SIXTH_EVENT_ID = nextEventId++;

    // The names the posters and the observers use for each event, with the same id where they
    // pair. Item quantity: (String uid or "all", Integer count).
    public static final int BASKET_ITEM_UPDATED = FIRST_EVENT_ID;
    public static final int BASKET_ITEM_CHANGED = FIRST_EVENT_ID;
    public static final int MARKET_ITEM_QUANTITY_CHANGED = FIRST_EVENT_ID;
    public static final int QUANTITY_CHANGED = FIRST_EVENT_ID;
    // Basket count: (Integer count).
    public static final int BASKET_COUNT_UPDATED = SECOND_EVENT_ID;
    public static final int CART_COUNT_CHANGED = SECOND_EVENT_ID;
    // Favourite: (MarketItem item, Boolean added).
    public static final int MARKET_ITEM_FAVOURITE_CHANGED = THIRD_EVENT_ID;
    public static final int FAVOURITE_CHANGED = THIRD_EVENT_ID;
    // Gift bought: (GiftHistoryItem item).
    public static final int EVENT_GIFT_PURCHASED = FOURTH_EVENT_ID;
    public static final int GIFT_HISTORY_ITEM_ADDED = FOURTH_EVENT_ID;
    // The user's names or profile changed: no arguments.
    public static final int PROFILE_UPDATED = FIFTH_EVENT_ID;
    public static final int EVENT_USER_UPDATED = FIFTH_EVENT_ID;
    // The gift points changed: no arguments.
    public static final int EVENT_GIFT_POINTS_CHANGED = SIXTH_EVENT_ID;

    // endregion EVENT ID TRACKER

    private static volatile NotificationCenter instance;

    /**
     * When true, posts made without allowDuringAnimation are stored in queuedNotifications instead
     * of being delivered.
     */
    private boolean isDeferring;
    /**
     * Read and written only through the synchronized getter and setter, so any thread may use it.
     */
    private ShoppingLayout shoppingLayout;

    /**
     * Maps an event id to its observers in registration order. An id's entry is removed when its
     * last observer goes.
     */
    private HashMap<Integer, ArrayList<Object>> observers = new HashMap<>();
    /**
     * Each value is an ArrayList of observers for that event id. These maps are filled only while
     * broadcastDepth is above zero.
     */
    private HashMap<Integer, Object> pendingRemovals = new HashMap<>();
    private HashMap<Integer, Object> pendingAdds = new HashMap<>();
    private ArrayList<QueuedNotification> queuedNotifications = new ArrayList<>(10);

    /**
     * Counts nested deliveries. An observer that posts again from inside its callback raises it to
     * 2, and pending changes wait until it returns to 0.
     */
    private int broadcastDepth = 0;

    private class QueuedNotification {

        private int notificationId;
        private Object[] arguments;

        private QueuedNotification(int notificationId, Object[] arguments) {
            this.notificationId = notificationId;
            this.arguments = arguments;
        }
    }

    /**
     * Double-checked lazy creation. Because the field is volatile, other threads see the fully
     * built instance once it is assigned.
     */
    public static NotificationCenter getInstance() {
        if(instance == null) {
            synchronized (NotificationCenter.class) {
                if(instance == null) instance = new NotificationCenter();
            }
        }
        return instance;
    }

    public interface Observer {
        void onNotificationReceived(int notificationId, Object... args);
    }

    private void postNotificationInternal(int notificationId, boolean allowDuringAnimation, Object[] args) {

        if(DeviceUtils.isDevModeEnabled() && !DeviceUtils.isOnMainThread()) {
            throw new RuntimeException("postNotificationName allowed only from MAIN thread");
        }

        if(!allowDuringAnimation && isDeferring) {
            QueuedNotification queuedNotification = new QueuedNotification(notificationId, args);
            queuedNotifications.add(queuedNotification);
            return;
        }

        broadcastDepth++;

        ArrayList<Object> observerList = observers.get(notificationId);
        if(observerList != null) {
            // The copy keeps the loop independent of the stored list. Reversing it means observers
            // added as A then B are called B then A.
            observerList = new ArrayList<>(observerList);
            Collections.reverse(observerList);
            // Observers are stored as Object, so every registered object must implement Observer
            // or this cast fails during delivery.
            for(Observer o : (ArrayList<Observer>) (ArrayList) observerList) {
                o.onNotificationReceived(notificationId, args);
            }
        }

        broadcastDepth--;

        // Apply observer changes that were deferred while broadcasting
        if(broadcastDepth == 0) {

            // The last call for an observer wins. Remove then add during a delivery ends
            // registered; add then remove ends unregistered, because removeObserver also drops the
            // parked add.
            if(!pendingRemovals.isEmpty()) {

                for(Map.Entry<Integer, Object> data : pendingRemovals.entrySet()) {
                    for(Object observer : (ArrayList<Object>) data.getValue()) {
                        // broadcastDepth is 0 here, so these calls change observers directly
                        // instead of parking again.
                        removeObserver(observer, data.getKey());
                    }
                }

                pendingRemovals.clear();
            }

            if(!pendingAdds.isEmpty()) {

                for(Map.Entry<Integer, Object> data : pendingAdds.entrySet()) {
                    for(Object observer : (ArrayList<Object>) data.getValue()) {
                        addObserver(observer, data.getKey());
                    }
                }

                pendingAdds.clear();
            }
        }
    }

    /**
     * Returns the id's list in the map, storing a new empty one first if needed, so later calls
     * for the same id share that list.
     */
    private static ArrayList<Object> pendingList(HashMap<Integer, Object> map, int id) {
        Object list = map.get(id);
        if(list == null) {
            map.put(id, list = new ArrayList<>());
        }
        return (ArrayList<Object>) list;
    }

    private void postNotificationOnMain(int id, Object[] args) {
        postNotificationInternal(id, false, args);

    }

    /**
     * Callable from any thread. The id and arguments are handed to DeviceUtils.runOnMainThread,
     * and posts made here are never exempt from deferral.
     */
    public void postNotification(int notificationId, Object... args) {
        DeviceUtils.runOnMainThread(() -> postNotificationOnMain(notificationId, args));
    }

    synchronized public void setShoppingLayout(ShoppingLayout shoppingLayout) {
        this.shoppingLayout = shoppingLayout;
    }

    public void addObserver(Object observer, int id) {

        if(DeviceUtils.isDevModeEnabled() && !DeviceUtils.isOnMainThread()) {
            throw new RuntimeException("addObserver allowed only from MAIN thread");
        }

        // During a delivery the add is parked and takes effect once broadcastDepth is back to 0.
        if(broadcastDepth != 0) {
            pendingList(pendingAdds, id).add(observer);
            return;
        }

        ArrayList<Object> mNotificationObservers = observers.get(id);
        if(mNotificationObservers == null) {
            observers.put(id, mNotificationObservers = new ArrayList<>());
        }

        // Adding the same observer twice for one id is ignored, so it is called once per post.
        if(mNotificationObservers.contains(observer)) {
            return;
        }

        mNotificationObservers.add(observer);
    }

    synchronized public ShoppingLayout getShoppingLayout() {
        return shoppingLayout;
    }

    public void removeObserver(Object observer, int id) {

        if(DeviceUtils.isDevModeEnabled() && !DeviceUtils.isOnMainThread()) {
            throw new RuntimeException("removeObserver allowed only from MAIN thread");
        }

        // Cancels any parked add of this observer and parks the removal, so the later of an add
        // and a remove made mid-delivery decides the outcome.
        if(broadcastDepth != 0) {
            pendingList(pendingAdds, id).remove(observer);
            pendingList(pendingRemovals, id).add(observer);
            return;
        }

        ArrayList<Object> mLocalObservers = observers.get(id);

        if(mLocalObservers != null) {

            mLocalObservers.remove(observer);
            // Dropping empty lists keeps observers.get returning null for ids that have no
            // observers.
            if(mLocalObservers.size() == 0) {
                observers.remove(id);
            }
        }
    }
}
