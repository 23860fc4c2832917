/*
 * Declares the server-side operations, grouped by MARK comments into authentication, profile and
 * address, configuration and content, region and delivery, market items, orders, financial
 * reports, gift shop, and the user's cart. Each method returns void and reports back through a
 * DataSource callback, and every callback type used here extends ErrorCallback, so any of these
 * calls can end in onError instead of a result. Paged reads take an int page, and filtered item
 * reads take a map from a string key to a list of string values.
 */
package com.rendatro.app.data.source.remote;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.api.UpdateProfileRequest;
import com.rendatro.app.data.model.login.PhoneNumber;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;
import java.util.Map;

/**
 * Contract for remote data operations.
 */
public interface RemoteDataSource2 {

    // MARK: Authentication

    void requestVerificationCode(PhoneNumber request, DataSource.VoidCallback callback);

    /**
     * Success is signalled through EmptyCallback rather than the VoidCallback the other
     * authentication calls take.
     */
    void verifyOtp(String phone, String otp, DataSource.EmptyCallback callback);

    void registerAddress(String string, String username, String password, DataSource.VoidCallback callback);

    void logout(DataSource.VoidCallback callback);

    void deleteAccount(String password, DataSource.VoidCallback callback);

    void checkSession(DataSource.VoidCallback callback);

    void fetchToken(DataSource.StringCallback callback);

    // MARK: Profile & Address

    void updateProfile(UpdateProfileRequest request, DataSource.ProfileCallback callback);

    void changePassword(String oldPassword, String newPassword, DataSource.VoidCallback callback);

    void fetchProfile(DataSource.ProfileCallback callback);

    void saveAddress(Address address, DataSource.VoidCallback callback);

    void fetchAddresses(DataSource.AddressesCallback callback);

    void refreshAddresses(DataSource.AddressesCallback callback);

    // MARK: App Configuration & Content

    void fetchAppConfig(DataSource.AppConfigCallback callback);

    void fetchMessage(DataSource.MessageCallback callback);

    void fetchAboutBranch(DataSource.AboutBranchCallback callback);

    void fetchCategories(DataSource.CategoriesCallback callback);

    void fetchFaqs(DataSource.FaqsCallback callback);

    void fetchAppMessage(DataSource.TextCallback callback);

    void fetchDeepLink(String code, DataSource.DeepLinkCallback callback);

    void fetchGiftCategories(DataSource.GiftCategoriesCallback callback);

    /**
     * The count arrives as a long through LongCallback, whereas DataSource.loadCartCount reports
     * an int through CountCallback.
     */
    void fetchCartCount(boolean isReceiver, DataSource.LongCallback countCallback);

    // MARK: Region & Delivery

    void fetchRegion(Coordinate coordinate, DataSource.RegionCallback callback);

    void fetchBranches(String region, DataSource.MarketBranchesCallback callback);

    void fetchBranchesNear(Coordinate coordinate, DataSource.VoidCallback callback);

    void fetchDeliveryTimes(DataSource.DeliveryTimesCallback callback);

    void fetchDeliveryTimesFor(String delivery, DataSource.DeliveryTimesCallback callback);

    void fetchStoreFront(DataSource.StoreFrontCallback callback);

    void searchPlaces(String location, DataSource.PlaceAutocompleteCallback callback);

    // MARK: Market Items

    void fetchMarketItems(int page, DataSource.MarketItemsListCallback callback);

    void fetchMarketItemsPage(int page, DataSource.MarketItemsPageCallback callback);

    /**
     * Results arrive either as a page of items with an int or through onEmpty when nothing is
     * found.
     */
    void fetchItemsPage(String page, int morePage, String profile, Map<String, List<String>> map, DataSource.MarketItemsLoadCallback callback);

    /**
     * Despite taking an order id, its result comes through MarketItemsLoadCallback, as item pages
     * or onEmpty.
     */
    void submitOrder(String orderId, int page, String itemId, String color, Map<String, List<String>> filters, DataSource.MarketItemsLoadCallback callback);

    /**
     * CategoryItemsCallback's success methods are default no-ops, so a caller must override the
     * one this call delivers through to see any result.
     */
    void fetchMarketItemsByQuery(String query, int page, String itemId, Map<String, List<String>> filters, DataSource.CategoryItemsCallback callback);

    void fetchMarketItemDetail(String detailId, DataSource.MarketItemDetailCallback callback);

    void fetchMarketItem(String detailId, DataSource.MarketItemCallback callback);

    void fetchCategoryItems(String type, DataSource.CategoryItemsCallback callback);

    void fetchSorts(String reportType, DataSource.SortsCallback callback);

    void fetchSortOptions(String detailId, DataSource.SortsCallback callback);

    void fetchFilters(String reportType, DataSource.FiltersCallback callback);

    void fetchFilterOptions(String detailId, DataSource.FiltersCallback callback);

    // MARK: Orders

    void fetchOrderHistory(int page, DataSource.OrderHistoryCallback callback);

    void fetchOrderDetail(String orderId, DataSource.OrderDetailCallback callback);

    void fetchOrderItems(String orderId, DataSource.OrderItemsCallback callback);

    void fetchInvoiceItems(String orderId, DataSource.InvoiceItemsCallback callback);

    void fetchActiveOrders(DataSource.ActiveOrdersCallback callback);

    /**
     * The two flags travel with the request, and the outcome arrives as a single CheckoutResponse.
     */
    void checkout(String profileRequest, boolean forPickup, boolean createFactor, DataSource.CheckoutCallback callback);

    void checkoutOrder(String orderKey, DataSource.CompletionCallback callback);

    void fetchFactor(String orderId, DataSource.FactorCallback callback);

    void cancelOrder(String orderId, DataSource.VoidCallback callback);

    /**
     * Besides the key, type and field map, four separate strings are sent; the outcome is a single
     * boolean.
     */
    void submitForm(String formKey, int type, Map<String, String> fields, String first, String second,
                    String third, String fourth, DataSource.BooleanCallback callback);

    // MARK: Financial

    void fetchFinancialReports(int page, DataSource.FinancialReportCallback callback);

    // MARK: Gift Shop

    void fetchGiftHistory(int page, DataSource.GiftHistoryPageCallback callback);

    void fetchGiftHistoryItem(String orderId, DataSource.GiftHistoryItemCallback callback);

    // MARK User Cart

    void syncBasket(List<MarketItem> items, DataSource.BasketResponseCallback callback);

    /**
     * BasketCallback carries three success methods, a free-delivery message, an item list and
     * onDone, so the caller must implement all of them.
     */
    void fetchBasket(DataSource.BasketCallback callback);

    void addToBasket(MarketItem item, DataSource.VoidCallback callback);

    void updateBasketItem(String itemKey, int stepCount, String sourceKey, DataSource.VoidCallback callback);

    void fetchTopSearches(String query, boolean isServing, DataSource.TopSearchCallback callback);

    void fetchEntrance(DataSource.EntranceCallback callback);

    /**
     * Same parameters as updateBasketItem plus the full MarketItem.
     */
    void updateBasketItemWithItem(String uniqueId, int stepCount, String sourceKey, MarketItem item, DataSource.VoidCallback callback);

    void fetchBasketResponse(String branch, DataSource.BasketResponseCallback callback);

    /**
     * Completion is reported only as done or error; no changed state is returned.
     */
    void setFavorite(String uid, boolean isServing, DataSource.VoidCallback callback);
}
