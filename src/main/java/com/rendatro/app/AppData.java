/*
 * Keeps the session in the single enum constant, so every caller reads and writes one shared set
 * of fields. Only the unsynced basket queue is guarded: its four methods synchronize on the
 * constant, and the other accessors do not. Login state is not stored as a flag; it is derived
 * from the user's password field through getCookie. clear() drops the user and the selection, and
 * then empties the queue through its synchronized method.
 */
package com.rendatro.app;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.util.StringUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process-wide state of the session: the user, the selected region, branch, address and time
 * slot, the off codes, balances and flags the server sends, and the basket changes not yet synced.
 * BaseActivity saves the selection fields into the resumed screen's state and restores them.
 */
public enum AppData {
    /**
     * An enum constant is created once, when the class is initialised, and is never instantiated
     * again.
     */
    INSTANCE;

    private User user;

    @AutoAccess MarketBranch selectedBranch;
    @AutoAccess Region selectedRegion;
    @AutoAccess Address address;
    @AutoAccess TimeSlot timeSlot;
    @AutoAccess Coordinate lastGeoPoint;
    @AutoAccess String submittedOffCode;
    @AutoAccess boolean patchOrder;

    private String deepLinkedOffCode;
    private float geoPointZoom;
    private long financialBalance;
    private long giftPoint;
    private boolean referralEnable;
    private boolean giftShopEnable;
    private boolean ratingCustomer;
    private String preferredMarket;
    private String logoWhite;
    private String logoColored;
    private String referralPhoto;
    private String metrixUserId = "";
    private String metrixSessionId = "";
    private boolean analyticsUserTracked;

    /**
     * Keyed by item uid, so a later change of the same item replaces the queued one.
     */
    private final Map<String, MarketItem> unsyncedBasketItems = new LinkedHashMap<>();

    /**
     * Never null: before a user is stored, a blank one stands in, so the phone number can be
     * written on it before the login.
     */
    public User getUser() {
        // Storing the blank User means later calls return that same object until setUser or clear
        // replaces it. Its password is null, so hasUser stays false.
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The stored cookie pair "remember-me; JSESSIONID", kept in the user's password field.
     */
    public String getCookie() {
        // Reads the field directly rather than calling getUser, so checking the cookie never
        // creates a blank user. A null user or a null password gives "".
        return user == null || user.getPassword() == null ? "" : user.getPassword();
    }

    /**
     * True once the user has logged in, that is, holds a session cookie.
     */
    public boolean hasUser() {
        return !StringUtils.isBlank(getCookie());
    }

    public boolean hasUser(User user) {
        // The comparison is by identity: a User loaded again from the database is a different
        // object, so it gives false even when its fields are equal.
        return user != null && user == this.user && hasUser();
    }

    public boolean signupCompleted() {
        // hasUser() being true implies getCookie found a non-null user, so the user.getFirstName()
        // call that follows cannot hit a null user.
        return hasUser() && !StringUtils.isBlank(user.getFirstName()) && !StringUtils.isBlank(user.getLastName());
    }

    public MarketBranch getSelectedBranch() {
        return selectedBranch;
    }

    public void setSelectedBranch(MarketBranch selectedBranch) {
        this.selectedBranch = selectedBranch;
    }

    public Region getSelectedRegion() {
        return selectedRegion;
    }

    public void setSelectedRegion(Region selectedRegion) {
        this.selectedRegion = selectedRegion;
    }

    public String getMarketBranchKey() {
        // With no branch the key is null, and marketSelected() is then false.
        return selectedBranch == null ? null : selectedBranch.getKey();
    }

    public boolean marketSelected() {
        return !StringUtils.isBlank(getMarketBranchKey());
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public TimeSlot getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
    }

    public boolean isPatchOrder() {
        return patchOrder;
    }

    public void setPatchOrder(boolean patchOrder) {
        this.patchOrder = patchOrder;
    }

    public String getSubmittedOffCode() {
        return submittedOffCode;
    }

    public void setSubmittedOffCode(String submittedOffCode) {
        this.submittedOffCode = submittedOffCode;
    }

    public String getDeepLinkedOffCode() {
        return deepLinkedOffCode;
    }

    public void setDeepLinkedOffCode(String deepLinkedOffCode) {
        this.deepLinkedOffCode = deepLinkedOffCode;
    }

    public Coordinate getLastGeoPoint() {
        return lastGeoPoint;
    }

    public void setLastGeoPoint(Coordinate lastGeoPoint) {
        this.lastGeoPoint = lastGeoPoint;
    }

    public float getGeoPointZoom() {
        return geoPointZoom;
    }

    public void setGeoPointZoom(float geoPointZoom) {
        this.geoPointZoom = geoPointZoom;
    }

    public long getFinancialBalance() {
        return financialBalance;
    }

    public void setFinancialBalance(long financialBalance) {
        this.financialBalance = financialBalance;
    }

    public long getGiftPoint() {
        return giftPoint;
    }

    public void setGiftPoint(long giftPoint) {
        this.giftPoint = giftPoint;
    }

    public boolean isReferralEnable() {
        return referralEnable;
    }

    public void setReferralEnable(boolean referralEnable) {
        this.referralEnable = referralEnable;
    }

    public boolean isGiftShopEnable() {
        return giftShopEnable;
    }

    public void setGiftShopEnable(boolean giftShopEnable) {
        this.giftShopEnable = giftShopEnable;
    }

    public boolean isRatingCustomer() {
        return ratingCustomer;
    }

    public void setRatingCustomer(boolean ratingCustomer) {
        this.ratingCustomer = ratingCustomer;
    }

    public String getPreferredMarket() {
        return preferredMarket;
    }

    public void setPreferredMarket(String preferredMarket) {
        this.preferredMarket = preferredMarket;
    }

    public String getLogoWhite() {
        return logoWhite;
    }

    public void setLogoWhite(String logoWhite) {
        this.logoWhite = logoWhite;
    }

    public String getLogoColored() {
        return logoColored;
    }

    public void setLogoColored(String logoColored) {
        this.logoColored = logoColored;
    }

    public String getReferralPhoto() {
        return referralPhoto;
    }

    public String getMetrixUserId() {
        return metrixUserId;
    }

    public String getMetrixSessionId() {
        return metrixSessionId;
    }

    public boolean isAnalyticsUserTracked() {
        return analyticsUserTracked;
    }

    public void setAnalyticsUserTracked(boolean analyticsUserTracked) {
        this.analyticsUserTracked = analyticsUserTracked;
    }

    public synchronized void addUpdateUnsyncedBasketItem(MarketItem item) {
        // put on an existing uid replaces the value but keeps the entry's original place in the
        // LinkedHashMap. For example, queuing A, then B, then a new A' leaves A' first.
        unsyncedBasketItems.put(item.getUid(), item);
    }

    /**
     * The oldest queued item, or null when nothing waits.
     */
    public synchronized MarketItem getUnsyncedBasketItem() {
        // The item is not removed here: the caller must call removeFromUnsyncedMarketItems after
        // syncing it, or it gets the same item again.
        Iterator<MarketItem> items = unsyncedBasketItems.values().iterator();
        return items.hasNext() ? items.next() : null;
    }

    public synchronized void removeFromUnsyncedMarketItems(MarketItem item) {
        // Removal is by uid, so a different object with the same uid removes the queued entry.
        unsyncedBasketItems.remove(item.getUid());
    }

    public synchronized void clearUnsyncedBasketItems() {
        unsyncedBasketItems.clear();
    }

    /**
     * Forgets the session: the user, the selection and everything the server sent for it.
     */
    public void clear() {
        // geoPointZoom, the two logos, referralPhoto and the two id strings are not reset here.
        // With user null, the next getUser() creates a fresh blank User.
        user = null;
        selectedBranch = null;
        selectedRegion = null;
        address = null;
        timeSlot = null;
        lastGeoPoint = null;
        submittedOffCode = null;
        deepLinkedOffCode = null;
        patchOrder = false;
        financialBalance = 0;
        giftPoint = 0;
        referralEnable = false;
        giftShopEnable = false;
        ratingCustomer = false;
        preferredMarket = null;
        analyticsUserTracked = false;
        // Goes through the synchronized method, so the queue is emptied under the same lock its
        // other methods take.
        clearUnsyncedBasketItems();
    }
}
