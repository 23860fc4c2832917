/*
 * Groups the server requests into start and session, profile, region and branch, store front and
 * items, basket and checkout, orders, and the gift shop. Each method returns void and takes its
 * inputs followed by one callback type from DataSource, which is where the answer arrives. Paged
 * lists take an int offset. Two names, getDeliveryTimes and searchMarketItems, are overloaded with
 * an extra argument.
 */
package com.rendatro.app.data.source.remote;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.api.UpdateProfileRequest;
import com.rendatro.app.data.model.login.PhoneNumber;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.DataSource.*;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;
import java.util.Map;

/**
 * The shop server's calls, under the names the presenters and the repository use. Every result
 * and error arrives through the callback, off the caller's thread.
 */
public interface RemoteApi {

    // Start and session

    void getAppConfig(AppConfigCallback callback);

    void checkSession(VoidCallback callback);

    void getDeepLink(String link, DeepLinkCallback callback);

    void checkMarketActive(VoidCallback callback);

    void fetchEntrance(EntranceCallback callback);

    void requestVerificationCode(PhoneNumber phoneNumber, VoidCallback callback);

    /**
     * Logs in with the one-time code and the username held in AppData.
     */
    void checkoutOrder(String otp, CompletionCallback callback);

    // Profile, addresses and settings

    void getProfile(ProfileCallback callback);

    void updateProfile(UpdateProfileRequest request, ProfileCallback callback);

    void getAddresses(AddressesCallback callback);

    void saveAddress(Address address, VoidCallback callback);

    void deleteAddress(String addressUid, VoidCallback callback);

    void getAboutUs(TextCallback callback);

    void getFaqs(FaqsCallback callback);

    void getPrivacyPolicy(StringCallback callback);

    // Region and branch

    void loadRegion(Coordinate coordinate, RegionCallback callback);

    void getPlaceAutocomplete(String query, PlaceAutocompleteCallback callback);

    void fetchBranches(String regionUid, MarketBranchesCallback callback);

    /**
     * The three String arguments come in a fixed order: branch key, region uid, then strategy.
     * Swapping them still compiles, so callers must keep this order.
     */
    void changeMarketBranch(String branchKey, String regionUid, String strategy, VoidCallback callback);

    void updateGeoPoint(Coordinate coordinate, VoidCallback callback);

    void loadAboutMarketBranch(AboutBranchCallback callback);

    void getDeliveryTimes(DeliveryTimesCallback callback);

    /**
     * Overload of the call above that also names an order by its code; both report through
     * DeliveryTimesCallback.
     */
    void getDeliveryTimes(String orderCode, DeliveryTimesCallback callback);

    // Store front, categories and items

    void fetchStoreFront(StoreFrontCallback callback);

    void getCategories(CategoriesCallback callback);

    void getSubCategories(String categoryUid, CategoryItemsCallback callback);

    /**
     * offset pages through the results, while sort and filters narrow them; filters maps each
     * String name to a list of String values.
     */
    void getCategoryItems(String categoryUid, int offset, String sort, Map<String, List<String>> filters, CategoryItemsCallback callback);

    void loadCategoryItems(String categoryUid, SortsCallback callback);

    void loadFiltersByCategory(String categoryUid, FiltersCallback callback);

    void searchMarketItems(String query, int offset, String sort, Map<String, List<String>> filters, MarketItemsLoadCallback callback);

    /**
     * Overload with quantityType placed between offset and sort. Both are Strings, so passing them
     * in the wrong order compiles and sends the wrong values.
     */
    void searchMarketItems(String query, int offset, String quantityType, String sort, Map<String, List<String>> filters, MarketItemsLoadCallback callback);

    void searchItems(String query, SortsCallback callback);

    void searchFilters(String query, FiltersCallback callback);

    void searchSuggestions(String query, boolean skipCategories, TopSearchCallback callback);

    void getMarketItemByBarcode(String barcode, MarketItemCallback callback);

    void getMarketItemDetail(String itemUid, MarketItemDetailCallback callback);

    void toggleFavourite(String itemUid, boolean favourite, VoidCallback callback);

    void getFavouriteMarketItems(int offset, MarketItemsPageCallback callback);

    void loadPreviousBoughtItems(int offset, MarketItemsListCallback callback);

    // Basket and checkout

    void syncBasket(List<MarketItem> items, BasketResponseCallback callback);

    void fetchBasket(BasketCallback callback);

    void addToBasket(MarketItem item, VoidCallback callback);

    void updateComment(String itemUid, int quantity, String comment, VoidCallback callback);

    /**
     * replacement is a whole MarketItem, sent with the not-found strategy beside the item's uid
     * and quantity.
     */
    void updateNotFoundStrategy(String itemUid, int quantity, String strategy, MarketItem replacement, VoidCallback callback);

    /**
     * Clears the server's current basket.
     */
    void logout(VoidCallback callback);

    void getMarketName(MessageCallback callback);

    void getActiveOrders(ActiveOrdersCallback callback);

    /**
     * Delivers the gift points the order earns.
     */
    void placeOrder(boolean saveThePlanet, LongCallback callback);

    void getFactor(String offCode, FactorCallback callback);

    void submitOffCode(String offCode, VoidCallback callback);

    /**
     * Two booleans follow the order code, saveThePlanet then deductFromBalance. A swap compiles,
     * so keep their order.
     */
    void checkout(String orderCode, boolean saveThePlanet, boolean deductFromBalance, CheckoutCallback callback);

    // Orders

    void getOrderHistory(int offset, OrderHistoryCallback callback);

    void getOrderDetail(String orderCode, OrderDetailCallback callback);

    /**
     * Answers through EmptyCallback, the only use of that type here; the other calls that name no
     * result type take VoidCallback.
     */
    void cancelOrder(String orderCode, String reason, EmptyCallback callback);

    void changeDeliveryTime(String orderCode, String timeSlotUid, VoidCallback callback);

    void getOrderItems(String orderCode, OrderItemsCallback callback);

    void addOrderItemsToBasket(String orderCode, BasketResponseCallback callback);

    void getInvoiceShoppedItems(String orderCode, InvoiceItemsCallback callback);

    /**
     * rating is an int and itemIssues a String-to-String map. The four Strings after it
     * (deliveryIssue, poorServiceIssue, otherIssue, comment) have a fixed order that a swap would
     * not break at compile time.
     */
    void submitOrderReview(String orderCode, int rating, Map<String, String> itemIssues, String deliveryIssue,
                           String poorServiceIssue, String otherIssue, String comment, BooleanCallback callback);

    void loadFinancialReports(int offset, FinancialReportCallback callback);

    // Gift shop

    void getGiftCategories(GiftCategoriesCallback callback);

    /**
     * Answers with a single gift history item, whereas getGiftHistory below pages through them by
     * offset.
     */
    void purchaseGift(String giftUid, GiftHistoryItemCallback callback);

    void getGiftHistory(int offset, GiftHistoryPageCallback callback);
}
