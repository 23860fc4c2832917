/*
 * Sends the app's requests to the shop backend and turns their JSON answers into model objects for
 * RemoteApi callers. Each public method schedules a private worker on an executor and returns at
 * once. The worker builds the URL, usually from the branch key and session cookie held in AppData,
 * and calls ApiClient synchronously. It then parses the body with JsonUtils and posts a typed
 * dispatch call to the disk executor, or passes a failed response to dispatchError. Some workers
 * first write settings into AppData or AppPrefs, and three of them make a second request and merge
 * the two answers.
 */
package com.rendatro.app.data.source.remote;

import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;
import com.rendatro.app.AppData;
import com.rendatro.app.data.model.AboutMarketBranch;
import com.rendatro.app.data.model.AppConfig;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.DeepLinkMetaData;
import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.Entrance;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.Faq;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.MetrixAttribution;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.SectionInfo;
import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.data.model.api.AboutUsResponse;
import com.rendatro.app.data.model.api.AddEditAddressRequest;
import com.rendatro.app.data.model.api.AddressResponse;
import com.rendatro.app.data.model.api.ApiResponse;
import com.rendatro.app.data.model.api.AvailableMarketsResponse;
import com.rendatro.app.data.model.api.Basket;
import com.rendatro.app.data.model.api.BasketItem;
import com.rendatro.app.data.model.api.BasketMessage;
import com.rendatro.app.data.model.api.BasketResponse;
import com.rendatro.app.data.model.api.CancelOrderRequest;
import com.rendatro.app.data.model.api.ChangeBranchRequest;
import com.rendatro.app.data.model.api.ChangeDeliveryTimeRequest;
import com.rendatro.app.data.model.api.CheckoutMarketItem;
import com.rendatro.app.data.model.api.CheckoutRequest;
import com.rendatro.app.data.model.api.CheckoutResponse;
import com.rendatro.app.data.model.api.FinancialReportResponse;
import com.rendatro.app.data.model.api.LastGeopointRequest;
import com.rendatro.app.data.model.api.MarketItemCommentRequest;
import com.rendatro.app.data.model.api.MarketItemsResponse;
import com.rendatro.app.data.model.api.NotFoundStrategyRequest;
import com.rendatro.app.data.model.api.OffCodeRequest;
import com.rendatro.app.data.model.api.OrderGiftPointResponse;
import com.rendatro.app.data.model.api.OrderHistoryResponse;
import com.rendatro.app.data.model.api.OrderItemsResponse;
import com.rendatro.app.data.model.api.OrderShoppedItemsResponse;
import com.rendatro.app.data.model.api.PlaceOrderRequest;
import com.rendatro.app.data.model.api.PrivacyPolicyResponse;
import com.rendatro.app.data.model.api.RegionMarketBranch;
import com.rendatro.app.data.model.api.ReviewRequest;
import com.rendatro.app.data.model.api.ReviewResponse;
import com.rendatro.app.data.model.api.SearchResponse;
import com.rendatro.app.data.model.api.SettingsResponse;
import com.rendatro.app.data.model.api.UpdateProfileRequest;
import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.data.model.giftshop.GiftCategoryItem;
import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.data.model.giftshop.GiftResponse;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryResponse;
import com.rendatro.app.data.model.login.PhoneNumber;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.data.model.order.OrderDetail;
import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.model.order.basket.CategoryResponse;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.FreeDeliveryMessage;
import com.rendatro.app.data.model.order.basket.MarketItemInfoResponse;
import com.rendatro.app.data.model.order.basket.MarketItemOption;
import com.rendatro.app.data.model.order.basket.StoreFront;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.DataSource.*;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.network.ApiClient;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.JsonUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.UrlUtils;
import com.rendatro.app.executor.AppExecutors;
import com.rendatro.app.prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements RemoteApi by running each request on the background executor and delivering every
 * result or error to its callback through the disk executor, never on the caller's thread.
 * Requests that need a session send the cookie currently held in AppData.
 */
public class RemoteDataSource implements RemoteApi {
    /**
     * Shared instance. Being volatile, a thread that reads a non-null value also sees the fully
     * constructed object that another thread assigned.
     */
    private static volatile RemoteDataSource instance;

    /**
     * Provides the background executor that runs most requests, the network executor used only by
     * addToBasket, and the disk executor on which results and errors are handed to callbacks.
     */
    private AppExecutors appExecutors;

    private RemoteDataSource(AppExecutors appExecutors) {
        this.appExecutors = appExecutors;
    }

    /**
     * Uses the app-wide executors from AppExecutors.getInstance().
     */
    public static RemoteDataSource getInstance() {
        return getInstance(AppExecutors.getInstance());
    }

    /**
     * The first call creates the instance with the given executors. Every later call returns that
     * same instance, and whatever executors it passes have no effect.
     */
    public static RemoteDataSource getInstance(AppExecutors appExecutors) {
        if (instance == null) {
            instance = new RemoteDataSource(appExecutors);
        }
        return instance;
    }

    /**
     * The page number goes into the order history URL. The callback receives the parsed items
     * together with the server's total count, so the caller can tell whether more pages exist.
     */
    @Override
    public void getOrderHistory(int page, OrderHistoryCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadOrderHistory(page, callback));
    }

    /**
     * The branch key comes from AppData when the background task runs, not when this method is
     * called. A branch change made in between therefore applies to this request.
     */
    @Override
    public void loadPreviousBoughtItems(int page, MarketItemsListCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadMarketItems(page, callback));
    }

    /**
     * The callback gets the items and total count of the parsed SearchResponse. Unlike
     * searchMarketItems, an empty page is still delivered as a page and not through onEmpty.
     */
    @Override
    public void getFavouriteMarketItems(int page, MarketItemsPageCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadMarketItemsPage(page, callback));
    }

    /**
     * The callback receives one page of financial report items together with the server's total
     * count.
     */
    @Override
    public void loadFinancialReports(int page, FinancialReportCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> requestFinancialReports(page, callback));
    }

    /**
     * The callback receives one page of gift history items together with the server's total count.
     */
    @Override
    public void getGiftHistory(int page, GiftHistoryPageCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadGiftHistory(page, callback));
    }

    /**
     * The URL and JSON body are built here on the caller's thread, so the coordinate is read at
     * once and later changes to it do not affect the request. Only the POST runs in the
     * background. The value from getLng is sent as the request's lon field.
     */
    @Override
    public void updateGeoPoint(Coordinate coordinate, VoidCallback callback) {
        String url = ApiEndpoints.getLastGeoPointUrl();
        LastGeopointRequest request = new LastGeopointRequest();
        request.setLat(coordinate.getLat());
        request.setLon(coordinate.getLng());
        String json = JsonUtils.toJson(request).toString();
        appExecutors.getBackgroundExecutor().execute(() -> updateLastGeoPoint(url, json, callback));
    }

    /**
     * The region lookup is sent without a cookie, so it does not depend on a logged-in session.
     */
    @Override
    public void loadRegion(Coordinate coordinate, RegionCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> requestRegion(coordinate, callback));
    }

    /**
     * On success the callback receives a Profile built from the request that was sent, not one
     * parsed from the server's reply.
     */
    @Override
    public void updateProfile(UpdateProfileRequest request, ProfileCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postProfileUpdate(request, callback));
    }

    /**
     * The phone number is posted as JSON without a cookie. A successful answer carries no data and
     * only triggers onDone.
     */
    @Override
    public void requestVerificationCode(PhoneNumber phoneNumber, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postVerificationRequest(phoneNumber, callback));
    }

    /**
     * The worker decides from the address uid whether to post to a single favourite-location URL
     * or to the collection URL.
     */
    @Override
    public void saveAddress(Address address, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> saveAddressRemote(address, callback));
    }

    /**
     * Besides returning the AppConfig, the worker stores logos, the call-center number, the
     * minimum purchase amount, the map position, the zoom and the tooltip hints before the
     * callback runs. A listener can therefore read the new values from AppData and AppPrefs.
     */
    @Override
    public void getAppConfig(AppConfigCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadAppConfig(callback));
    }

    /**
     * The callback gets only the text field of the privacy policy response.
     */
    @Override
    public void getPrivacyPolicy(StringCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadPrivacyPolicy(callback));
    }

    /**
     * The storefront is requested for the branch key held in AppData when the task runs.
     */
    @Override
    public void fetchStoreFront(StoreFrontCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadStoreFront(callback));
    }

    /**
     * Time slots for the current basket use the selected branch and the selected address uid, or a
     * null uid when no address is set.
     */
    @Override
    public void getDeliveryTimes(DeliveryTimesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadDeliveryTimes(callback));
    }

    /**
     * The worker posts an empty JSON body to the app-start URL, which carries the stored device
     * key and the Firebase token. onDone fires only when that POST succeeds.
     */
    @Override
    public void checkSession(VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> registerDeviceToken(callback));
    }

    /**
     * Reads the settings endpoint and copies branch, region, feature flags, rating fields,
     * balances and map position into AppData before handing over the nested Profile.
     */
    @Override
    public void getProfile(ProfileCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadProfile(callback));
    }

    /**
     * Runs loadGiftPoint. The boolean selects a variant of the gift-point URL, and the callback
     * receives only the gift point taken from the answer.
     */
    @Override
    public void placeOrder(boolean includeBasket, LongCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadGiftPoint(includeBasket, callback));
    }

    /**
     * Fetches the cart message endpoint and passes only its message text to the callback.
     */
    @Override
    public void getMarketName(MessageCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadBasketMessage(callback));
    }

    /**
     * Fetches the free-delivery message and delivers it through onMessage. No basket contents are
     * loaded here.
     */
    @Override
    public void fetchBasket(BasketCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadFreeDeliveryMessage(callback));
    }

    /**
     * The entrance data is requested without a cookie.
     */
    @Override
    public void fetchEntrance(EntranceCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadEntrance(callback));
    }

    /**
     * The answer is parsed as AboutMarketBranch for the branch key held in AppData.
     */
    @Override
    public void loadAboutMarketBranch(AboutBranchCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadAboutBranch(callback));
    }

    /**
     * Uses the same URL as loadAboutMarketBranch, but the body is not parsed; only the success or
     * failure of the request matters.
     */
    @Override
    public void checkMarketActive(VoidCallback callback) {
        // Asks the server about the selected branch again; any successful answer completes.
        appExecutors.getBackgroundExecutor().execute(() -> requestBranchState(callback));
    }

    /**
     * The callback gets only the text field of the about-us response.
     */
    @Override
    public void getAboutUs(TextCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadAboutUs(callback));
    }

    /**
     * The URL, including the branch key, is built on the caller's thread. It therefore uses the
     * branch selected at call time, even if the branch changes before the task runs.
     */
    @Override
    public void getActiveOrders(ActiveOrdersCallback callback) {
        String url = ApiEndpoints.getActiveOrdersUrl(AppData.INSTANCE.getMarketBranchKey());
        appExecutors.getBackgroundExecutor().execute(() -> loadActiveOrders(url, callback));
    }

    /**
     * Loads the full favourite-location list. refreshAddresses instead loads the branch-specific
     * locations plus company addresses.
     */
    @Override
    public void getAddresses(AddressesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadAddresses(callback));
    }

    /**
     * The categories endpoint returns a JSON array, which is parsed directly into Category
     * objects.
     */
    @Override
    public void getCategories(CategoriesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadCategories(callback));
    }

    /**
     * The FAQ endpoint returns a JSON array, which is parsed directly into Faq objects.
     */
    @Override
    public void getFaqs(FaqsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadFaqs(callback));
    }

    /**
     * Runs two requests one after the other, categories and then gift items, and groups the items
     * under their categories before a single callback.
     */
    @Override
    public void getGiftCategories(GiftCategoriesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadGiftCategories(callback));
    }

    /**
     * Sends only this item's step count as its new quantity. Unlike syncBasket, the callback gets
     * no basket back.
     */
    @Override
    public void addToBasket(MarketItem item, VoidCallback callback) {
        // One at a time, in order, so the server keeps the last quantity the user chose.
        appExecutors.getNetworkExecutor().execute(() -> addToBasketRemote(item, callback));
    }

    /**
     * The quantity is posted together with the comment to the current-order URL, so the caller
     * must pass the item's present quantity to keep it unchanged.
     */
    @Override
    public void updateComment(String itemUid, int quantity, String comment, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postBasketItemComment(itemUid, quantity, comment, callback));
    }

    /**
     * The replacement item may be null. In that case no replacement uid is put into the request.
     */
    @Override
    public void updateNotFoundStrategy(String foundItemUid, int quantity, String notFoundStrategy, MarketItem replacementItem, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postNotFoundStrategy(foundItemUid, quantity, notFoundStrategy, replacementItem, callback));
    }

    /**
     * The quantity type may be null, which is how the shorter overload calls it. Sort and filters
     * are appended to the search URL in that order.
     */
    @Override
    public void searchMarketItems(String query, int page, String quantityType, String sort, Map<String, List<String>> filters, MarketItemsLoadCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadItemSearchPage(query, page, quantityType, sort, filters, callback));
    }

    @Override
    public void searchMarketItems(String query, int page, String sort, Map<String, List<String>> filters, MarketItemsLoadCallback callback) {
        // Same search as the one with a quantity type, without it.
        searchMarketItems(query, page, null, sort, filters, callback);
    }

    /**
     * The categoryUid argument is passed to ApiEndpoints.appendSort when the URL is built. The
     * callback receives the subcategories first and then the page of items.
     */
    @Override
    public void getCategoryItems(String query, int page, String categoryUid, Map<String, List<String>> filters, CategoryItemsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadCategoryItems(query, page, categoryUid, filters, callback));
    }

    /**
     * The city goes into the region branches URL, and the request is sent without a cookie.
     */
    @Override
    public void fetchBranches(String city, MarketBranchesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadMarketBranches(city, callback));
    }

    /**
     * Reuses the category-items request with the category uid in the query position, page 0, and
     * no sort or filters.
     */
    @Override
    public void getSubCategories(String categoryUid, CategoryItemsCallback callback) {
        getCategoryItems(categoryUid, 0, null, null, callback);
    }

    /**
     * isPatchOrder is checked now, on the caller's thread. When it is true the patch-factor URL is
     * used and the url argument is ignored.
     */
    @Override
    public void getFactor(String url, FactorCallback callback) {
        String reqUrl = !AppData.INSTANCE.isPatchOrder() ? ApiEndpoints.getFactorUrl(url) : ApiEndpoints.getOrderPatchFactorUrl();
        appExecutors.getBackgroundExecutor().execute(() -> loadFactor(reqUrl, callback));
    }

    /**
     * Builds the search-filters URL from the branch key and the query, then uses the shared
     * filters loader.
     */
    @Override
    public void searchFilters(String query, FiltersCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadItemSearchFilters(query, callback));
    }


    /**
     * Posts the order uid and the new time slot uid together in one ChangeDeliveryTimeRequest.
     */
    @Override
    public void changeDeliveryTime(String orderUid, String timeSlotUid, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postDeliveryTimeChange(orderUid, timeSlotUid, callback));
    }


    /**
     * The cancel request JSON is built on the caller's thread. The worker postVerifyOtp only posts
     * that JSON with the cookie and reports onDone or an error.
     */
    @Override
    public void cancelOrder(String orderCode, String reason, EmptyCallback callback) {
        String url = ApiEndpoints.getCancelOrderUrl();
        CancelOrderRequest request = new CancelOrderRequest();
        request.setOrderCode(orderCode);
        request.setReason(reason);
        String requestJson = JsonUtils.toJson(request).toString();
        appExecutors.getBackgroundExecutor().execute(() -> postVerifyOtp(url, requestJson, callback));
    }

    /**
     * The branch key, region uid and strategy are sent in one ChangeBranchRequest; success carries
     * no data.
     */
    @Override
    public void changeMarketBranch(String branchKey, String regionUid, String strategy, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> changeBranch(branchKey, regionUid, strategy, callback));
    }


    /**
     * Makes two requests: the item info, then the current basket to recover this item's comment,
     * not-found strategy and replacement. A failure in either goes to the same callback's onError.
     */
    @Override
    public void getMarketItemDetail(String itemUid, MarketItemDetailCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadMarketItemDetail(itemUid, callback));
    }

    /**
     * The order uid goes into the order-details URL, and the answer is parsed as an OrderDetail.
     */
    @Override
    public void getOrderDetail(String orderUid, OrderDetailCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadOrderDetail(orderUid, callback));
    }

    /**
     * The order uid goes into the order-items URL, and the parsed OrderItemsResponse is passed on
     * as is.
     */
    @Override
    public void getOrderItems(String orderUid, OrderItemsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadOrderItems(orderUid, callback));
    }

    /**
     * The callback receives the shopped items and the replacement items of the order as two
     * separate lists.
     */
    @Override
    public void getInvoiceShoppedItems(String orderUid, InvoiceItemsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadInvoiceItems(orderUid, callback));
    }

    /**
     * The query goes into the location-by-name URL, and the JSON array answer is parsed into
     * PlaceAutocomplete entries.
     */
    @Override
    public void getPlaceAutocomplete(String query, PlaceAutocompleteCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadPlaceAutocomplete(query, callback));
    }

    /**
     * Despite its name, this loads the sort options that apply to a search query, not search
     * results.
     */
    @Override
    public void searchItems(String query, SortsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadItemSearchSorts(query, callback));
    }

    /**
     * The query is put into the order time-slots URL on the caller's thread; only the GET and
     * parsing run in the background.
     */
    @Override
    public void getDeliveryTimes(String query, DeliveryTimesCallback callback) {
        String url = ApiEndpoints.getOrderTimeSlotsUrl(query);
        appExecutors.getBackgroundExecutor().execute(() -> loadDeliveryTimesFor(url, callback));
    }

    /**
     * The uid is put into the favourite-location item URL and sent as a DELETE with the cookie.
     */
    @Override
    public void deleteAddress(String orderUid, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> deleteItem(orderUid, callback));
    }

    /**
     * Posts an empty JSON body to the gift URL for this uid. The answer is parsed as the
     * GiftHistoryItem that the purchase produced.
     */
    @Override
    public void purchaseGift(String itemUid, GiftHistoryItemCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadGiftHistoryItem(itemUid, callback));
    }

    /**
     * The itemUid argument is used as the barcode in the lookup URL for the current branch.
     */
    @Override
    public void getMarketItemByBarcode(String itemUid, MarketItemCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadMarketItem(itemUid, callback));
    }

    /**
     * Posts an empty JSON body to the fill-cart URL for the given uid. The callback receives the
     * basket that the server returns.
     */
    @Override
    public void addOrderItemsToBasket(String basketId, BasketResponseCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> fillShoppingCart(basketId, callback));
    }

    /**
     * When makePermanent is true the remove-from-favourites URL is used, otherwise the add URL.
     * Both are empty POSTs for the current branch.
     */
    @Override
    public void toggleFavourite(String itemUid, boolean makePermanent, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> updateFavorite(makePermanent, itemUid, callback));
    }

    /**
     * The query and the autoFetch flag both go into the top-searches URL for the current branch.
     */
    @Override
    public void searchSuggestions(String query, boolean autoFetch, TopSearchCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadTopSearches(query, autoFetch, callback));
    }

    /**
     * A blank order uid checks out the current basket; a non-blank one patches that existing
     * order. See the worker for which fields each case sends.
     */
    @Override
    public void checkout(String orderUid, boolean saveThePlanet, boolean deductFromBalance, CheckoutCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> placeOrder(deductFromBalance, orderUid, saveThePlanet, callback));
    }

    /**
     * Runs the OTP login. onDone fires only when the form post succeeds and a session cookie is
     * then present in AppData.
     */
    @Override
    public void checkoutOrder(String otp, CompletionCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loginWithOtp(otp, callback));
    }

    /**
     * Non-app links complete with a null result instead of an error, so callers must handle a null
     * DeepLinkMetaData.
     */
    @Override
    public void getDeepLink(String link, DeepLinkCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadDeepLink(link, callback));
    }

    /**
     * Arguments are passed on in a different order. Satisfaction becomes the score, carrier
     * becomes the personnel problems, description becomes the extra comment, and extras becomes
     * the per-item problem map.
     */
    @Override
    public void submitOrderReview(String orderUid, int satisfaction, Map<String, String> extras, String delivery, String carrier, String other, String description, BooleanCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> submitReview(satisfaction, delivery, carrier, other, description, extras, orderUid, callback));
    }

    /**
     * Builds the applicable-filters URL for the category and the current branch, then uses the
     * shared filters loader.
     */
    @Override
    public void loadFiltersByCategory(String categoryUid, FiltersCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadApplicableFilters(categoryUid, callback));
    }

    /**
     * Sends the whole list as one update request. An empty list sends an empty update list, and
     * the server's resulting basket is returned.
     */
    @Override
    public void syncBasket(List<MarketItem> marketItems, BasketResponseCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> updateBasket(marketItems, callback));
    }

    /**
     * Posts an empty JSON body to the clear-cart URL; nothing else in this class is reset.
     */
    @Override
    public void logout(VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> clearCart(callback));
    }

    /**
     * Not part of RemoteApi. It chains the branch's saved locations with a second request for
     * company addresses.
     */
    public void refreshAddresses(AddressesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadShopAddresses(callback));
    }

    /**
     * Despite its name, this loads the sort options that apply to a category, not its items.
     */
    @Override
    public void loadCategoryItems(String categoryUid, SortsCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadApplicableSorts(categoryUid, callback));
    }

    /**
     * The argument is wrapped in an OffCodeRequest and posted to the off-code validation URL.
     */
    @Override
    public void submitOffCode(String orderUid, VoidCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> postOffCode(orderUid, callback));
    }

    /**
     * Not part of RemoteApi; loadShopAddresses also calls it to append company addresses.
     */
    public void fetchCompanyAddresses(AddressesCallback callback) {
        appExecutors.getBackgroundExecutor().execute(() -> loadCompanyAddresses(callback));
    }

    /**
     * Only a score below 5 sends the problem fields and per-item problems, and only a score of
     * exactly 4 adds the extra comment. For example, score 3 with item map {a: "late", b: ""}
     * sends the three problem texts and one item for a. Score 5 sends only the score.
     */
    private void submitReview(int score, String deliveryProblems, String personnelProblems, String otherProblems, String extraComment, Map<String, String> itemReviews, String orderUid, BooleanCallback callback) {
        ReviewRequest request = new ReviewRequest();
        request.setScore(score);
        if (score < 5) {
            request.setDeliveryProblems(deliveryProblems);
            request.setPersonnelProblems(personnelProblems);
            request.setOtherProblems(otherProblems);
            if (score == 4) {
                request.setExtraComment(extraComment);
            }
            // Entries with a blank uid or a blank problem are skipped. Only items that name a
            // shopped item and describe a problem reach the request.
            Set<String> uids = itemReviews.keySet();
            if (!StringUtils.isEmptyCollection(uids)) {
                for (String uid : uids) {
                    if (StringUtils.isBlank(uid)) {
                        continue;
                    }
                    String problem = itemReviews.get(uid);
                    if (StringUtils.isBlank(problem)) {
                        continue;
                    }
                    ReviewRequest.Item itemRequest = new ReviewRequest.Item();
                    itemRequest.setProblem(problem);
                    itemRequest.setShoppedBasketItemUid(uid);
                    request.getItems().add(itemRequest);
                }
            }
        }
        String url = ApiEndpoints.getOrderReviewUrl(orderUid);
        // The review is posted with the current session cookie to the review URL of this order.
        ApiResponse response = ApiClient.postJsonWithCookie(url, JsonUtils.toJson(request).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            ReviewResponse reviewResponse = JsonUtils.fromJson(response.getBodyJson(), ReviewResponse.class);
            // When goToRating is true, the preferred market from the response is stored in AppData
            // before the callback runs. A false result leaves the stored value unchanged.
            boolean result = reviewResponse.isGoToRating();
            if (result) {
                AppData.INSTANCE.setPreferredMarket(reviewResponse.getPreferredMarket());
            }
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, result));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The ExceptionMessage is built on the calling background thread; only its delivery runs on
     * the disk executor. Any callback type passed here has to be an ErrorCallback.
     */
    private void dispatchError(ApiResponse response, ErrorCallback callback) {
        ExceptionMessage message = ApiClient.toExceptionMessage(response);
        appExecutors.getDiskExecutor().execute(() -> dispatch(callback, message));
    }

    /**
     * The dispatch overloads are chosen at compile time by callback type. Each one only forwards
     * the value and is called inside a disk-executor task, never on the network thread.
     */
    private static void dispatch(AppConfigCallback callback, AppConfig result) {
        callback.onResult(result);
    }

    private static void dispatch(MarketItemOptionCallback callback, MarketItemOption result) {
        callback.onResult(result);
    }

    private static void dispatch(OrderDetailCallback callback, OrderDetail result) {
        callback.onResult(result);
    }

    /**
     * Passes on only the gift point from the response, so callers never see the rest of
     * OrderGiftPointResponse.
     */
    private static void dispatch(LongCallback callback, OrderGiftPointResponse result) {
        callback.onResult(result.getGiftPoint());
    }

    /**
     * The list is raw, so the element type comes from OrderHistoryResponse and is not checked
     * here.
     */
    private static void dispatch(OrderHistoryCallback callback, List result, int totalCount) {
        callback.onPage(result, totalCount);
    }

    private static void dispatch(OrderItemsCallback callback, OrderItemsResponse result) {
        callback.onResult(result);
    }

    /**
     * Both lists are raw and are passed through unchanged from OrderShoppedItemsResponse.
     */
    private static void dispatch(InvoiceItemsCallback callback, List result, List suggestions) {
        callback.onResult(result, suggestions);
    }

    private static void dispatch(PlaceAutocompleteCallback callback, List<PlaceAutocomplete> result) {
        callback.onResult(result);
    }

    /**
     * Unwraps the policy text, so the StringCallback receives a plain string.
     */
    private static void dispatch(StringCallback callback, PrivacyPolicyResponse result) {
        callback.onResult(result.getText());
    }

    private static void dispatch(SortsCallback callback, List<Sort> result) {
        callback.onResult(result);
    }

    private static void dispatch(StoreFrontCallback callback, StoreFront result) {
        callback.onResult(result);
    }

    private static void dispatch(DeliveryTimesCallback callback, List<DeliveryTime> result) {
        callback.onResult(result);
    }

    private static void dispatch(CheckoutCallback callback, CheckoutResponse result) {
        callback.onResult(result);
    }

    private static void dispatch(ProfileCallback callback, Profile result) {
        callback.onResult(result);
    }

    private static void dispatch(GiftHistoryItemCallback callback, GiftHistoryItem result) {
        callback.onResult(result);
    }

    private static void dispatch(RegionCallback callback, Region result) {
        callback.onResult(result);
    }

    private static void dispatch(MarketItemCallback callback, MarketItem result) {
        callback.onResult(result);
    }

    /**
     * Splits the SearchResponse into its items and total count for the page callback.
     */
    private static void dispatch(MarketItemsLoadCallback callback, SearchResponse result) {
        callback.onPage(result.getItems(), result.getTotalCount());
    }

    private static void dispatch(BooleanCallback callback, boolean result) {
        callback.onResult(result);
    }

    private static void dispatch(TopSearchCallback callback, List<TopSearch> result) {
        callback.onResult(result);
    }

    private static void dispatch(BasketResponseCallback callback, BasketResponse result) {
        callback.onResult(result);
    }

    /**
     * Passes on only the message text of the basket message.
     */
    private static void dispatch(MessageCallback callback, BasketMessage result) {
        callback.onResult(result.getMessage());
    }

    /**
     * Uses onMessage instead of onResult because BasketCallback reports the free-delivery message
     * that way.
     */
    private static void dispatch(BasketCallback callback, FreeDeliveryMessage result) {
        callback.onMessage(result);
    }

    /**
     * Used for the login case where the request succeeded but no cookie was stored.
     */
    private static void dispatch(CompletionCallback callback, ExceptionMessage result) {
        callback.onError(result);
    }

    private static void dispatch(DeepLinkCallback callback, DeepLinkMetaData result) {
        callback.onResult(result);
    }

    /**
     * Signals a link that does not belong to the app by passing a null result.
     */
    private static void dispatch(DeepLinkCallback callback) {
        callback.onResult(null);
    }

    private static void dispatch(EntranceCallback callback, Entrance result) {
        callback.onResult(result);
    }

    private static void dispatch(ErrorCallback callback, ExceptionMessage message) {
        callback.onError(message);
    }

    private static void dispatch(AboutBranchCallback callback, AboutMarketBranch result) {
        callback.onResult(result);
    }

    /**
     * Unwraps the about-us text, so the TextCallback receives a plain string.
     */
    private static void dispatch(TextCallback callback, AboutUsResponse result) {
        callback.onResult(result.getText());
    }

    private static void dispatch(AddressesCallback callback, List<Address> addresses) {
        callback.onResult(addresses);
    }

    private static void dispatch(MarketBranchesCallback callback, List<MarketBranch> branches) {
        callback.onResult(branches);
    }

    private static void dispatch(ActiveOrdersCallback callback, List<ActiveOrder> result) {
        callback.onResult(result);
    }

    private static void dispatch(MarketItemsListCallback callback, List<MarketItem> result, int totalCount) {
        callback.onPage(result, totalCount);
    }

    private static void dispatch(CategoriesCallback callback, List<Category> result) {
        callback.onResult(result);
    }

    /**
     * Subcategories are delivered before the item page. A listener that relies on both should
     * expect onResult first and onPage second.
     */
    private static void dispatch(CategoryItemsCallback callback, List<Category> category, List<MarketItem> items, int totalCount) {
        callback.onResult(category);
        callback.onPage(items, totalCount);
    }

    private static void dispatch(FactorCallback callback, Factor result) {
        callback.onResult(result);
    }

    private static void dispatch(FaqsCallback callback, List<Faq> result) {
        callback.onResult(result);
    }

    private static void dispatch(MarketItemsPageCallback callback, SearchResponse result) {
        callback.onPage(result.getItems(), result.getTotalCount());
    }

    private static void dispatch(FiltersCallback callback, List<Filter> result) {
        callback.onResult(result);
    }

    /**
     * The transactions list is raw and comes unchecked from FinancialReportResponse.
     */
    private static void dispatch(FinancialReportCallback callback, List transactions, int totalCount) {
        callback.onPage(transactions, totalCount);
    }

    private static void dispatch(GiftCategoriesCallback callback, List<GiftCategory> result) {
        callback.onResult(result);
    }

    private static void dispatch(GiftHistoryPageCallback callback, List<GiftHistoryItem> items, int totalCount) {
        callback.onPage(items, totalCount);
    }

    private static void dispatch(MarketItemDetailCallback callback, MarketItem item, MarketItemOption option, List<MarketItem> suggestions, List<Description> description) {
        callback.onResult(item, option, suggestions, description);
    }

    /**
     * Reads the current order's baskets and copies the comment, not-found strategy and replacement
     * of the matching item into a fresh option. When no item matches, the option keeps its default
     * fields and is still delivered as a result.
     */
    private void loadMarketItemOption(String itemUid, MarketItemOptionCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getCurrentOrderUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            MarketItemOption option = new MarketItemOption();
            BasketResponse basketResponse = JsonUtils.fromJson(response.getBodyJson(), BasketResponse.class);
            List<Basket> baskets = basketResponse.getBaskets();
            // Null baskets and baskets without items are skipped. The break leaves only the inner
            // loop, so a match in a later basket overwrites an earlier one.
            for (Basket basket : baskets) {
                if (basket == null) {
                    continue;
                }
                List<BasketItem> basketItems = basket.getItems();
                if (StringUtils.isEmptyList(basketItems)) {
                    continue;
                }
                for (BasketItem basketItem : basketItems) {
                    // Each basket item is expected to carry a market item with a non-null uid,
                    // since equals is called on it.
                    String marketItemUid = basketItem.getMarketItem().getUid();
                    if (marketItemUid.equals(itemUid)) {
                        option.setComment(basketItem.getComment());
                        option.setNotFoundStrategy(basketItem.getNotFoundStrategy());
                        option.setReplacementItem(basketItem.getReplacement());
                        break;
                    }
                }
            }
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, option));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The URL arrives already built, so the branch key in it is the one captured when
     * getActiveOrders was called.
     */
    private void loadActiveOrders(String url, ActiveOrdersCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            // The active-orders endpoint returns a JSON array, so getBodyArray is parsed instead
            // of getBodyJson.
            List<ActiveOrder> activeOrders = JsonUtils.fromJsonArray(response.getBodyArray(), ActiveOrder.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, activeOrders));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadOrderHistory(int page, OrderHistoryCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getOrderHistoryUrl(page), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            OrderHistoryResponse historyResponse = JsonUtils.fromJson(response.getBodyJson(), OrderHistoryResponse.class);
            List orders = historyResponse.getItems();
            int count = historyResponse.getTotalCount();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, orders, count));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadMarketItems(int page, MarketItemsListCallback callback) {
        // The previously bought items URL combines the current branch key with the page number.
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getItemsBoughtPreviouslyUrl(AppData.INSTANCE.getMarketBranchKey(), page), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            MarketItemsResponse marketItemHistoryResponse = JsonUtils.fromJson(response.getBodyJson(), MarketItemsResponse.class);
            List<MarketItem> marketItems = marketItemHistoryResponse.getItems();
            int totalCount = marketItemHistoryResponse.getTotalCount();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, marketItems, totalCount));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadMarketItemsPage(int page, MarketItemsPageCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getFavoriteItemsUrl(AppData.INSTANCE.getMarketBranchKey(), page), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            SearchResponse searchResponse = JsonUtils.fromJson(response.getBodyJson(), SearchResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, searchResponse));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Pages of the financial report, unpacked into the raw item list and the total count.
     */
    private void requestFinancialReports(int page, FinancialReportCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getFinancialReportUrl(page), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            FinancialReportResponse reportResponse = JsonUtils.fromJson(response.getBodyJson(), FinancialReportResponse.class);
            List historyItems = reportResponse.getItems();
            int total = reportResponse.getTotalCount();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, historyItems, total));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadGiftHistory(int page, GiftHistoryPageCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getGiftHistoryUrl(page), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            GiftHistoryResponse historyResponse = JsonUtils.fromJson(response.getBodyJson(), GiftHistoryResponse.class);
            List<GiftHistoryItem> historyItems = historyResponse.getItems();
            int totalCount = historyResponse.getTotalCount();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, historyItems, totalCount));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Uses ApiClient.get without a cookie; the coordinate is split into latitude and longitude in
     * the URL.
     */
    private void requestRegion(Coordinate coordinate, RegionCallback callback) {
        ApiResponse response = ApiClient.get(ApiEndpoints.getRegionByCoordUrl(coordinate.getLat(), coordinate.getLng()));
        if (response.isSuccess()) {
            Region region = JsonUtils.fromJson(response.getBodyJson(), Region.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, region));
        } else {
            dispatchError(response, callback);
        }
    }

    private void postProfileUpdate(UpdateProfileRequest request, ProfileCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(ApiEndpoints.getProfileUrl(), JsonUtils.toJson(request).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            // The returned profile mirrors what was sent; any fields the server changes are not
            // reflected until getProfile runs again.
            Profile profile = new Profile(request);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, profile));
        } else {
            dispatchError(response, callback);
        }
    }

    private void postVerificationRequest(PhoneNumber request, VoidCallback callback) {
        ApiResponse response = ApiClient.postJson(ApiEndpoints.getPhoneVerificationUrl(), JsonUtils.toJson(request).toString());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    private void saveAddressRemote(Address address, VoidCallback callback) {
        // A new address has no uid yet and goes to the collection endpoint
        String url = !StringUtils.isBlank(address.getUid()) ? ApiEndpoints.getFavLocItemUrl(address.getUid()) : ApiEndpoints.getFavLocItemsAllUrl();
        ApiResponse response = ApiClient.postJsonWithCookie(url, JsonUtils.toJson(new AddEditAddressRequest(address)).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The logos are overwritten even when the config has none. The phone number, minimum amount,
     * geo point and zoom are written only when present, so missing values keep the earlier ones.
     */
    private void loadAppConfig(AppConfigCallback callback) {
        ApiResponse response = ApiClient.get(ApiEndpoints.getAppConfigUrl());
        if (response.isSuccess()) {
            AppConfig appConfig = JsonUtils.fromJson(response.getBodyJson(), AppConfig.class);
            AppData.INSTANCE.setLogoWhite(appConfig.getLogoWhite());
            AppData.INSTANCE.setLogoColored(appConfig.getLogoColored());
            String callCenterPhoneNumber = appConfig.getCallCenterPhoneNumber();
            if (!StringUtils.isBlank(callCenterPhoneNumber)) {
                AppPrefs.setCallCenterPhoneNumber(callCenterPhoneNumber);
            }
            Integer minimumPurchaseAmount = appConfig.getMinimumPurchaseAmount();
            if (minimumPurchaseAmount != null) {
                AppPrefs.setMinimumPurchaseAmount(minimumPurchaseAmount);
            }
            Coordinate geoPoint = appConfig.getGeoPoint();
            if (geoPoint != null) {
                AppData.INSTANCE.setLastGeoPoint(geoPoint);
            }
            Float zoom = appConfig.getGeoPointZoom();
            if (zoom != null) {
                AppData.INSTANCE.setGeoPointZoom(zoom);
            }
            List<SectionInfo> sectionInfoes = appConfig.getSectionInfoes();
            // Tooltip hints are stored before dispatch, so screens opened from the callback see
            // them.
            applySectionHints(sectionInfoes);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, appConfig));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadPrivacyPolicy(StringCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getPrivacyPolicyUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            PrivacyPolicyResponse privacyPolicy = JsonUtils.fromJson(response.getBodyJson(), PrivacyPolicyResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, privacyPolicy));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadStoreFront(StoreFrontCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getStorefrontUrl(AppData.INSTANCE.getMarketBranchKey()), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            StoreFront front = JsonUtils.fromJson(response.getBodyJson(), StoreFront.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, front));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Reads the selected address from AppData when the task runs; with no address, a null uid is
     * passed to the time-slots URL.
     */
    private void loadDeliveryTimes(DeliveryTimesCallback callback) {
        Address address = AppData.INSTANCE.getAddress();
        String addressUid = address == null ? null : address.getUid();
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getTimeSlotsUrl(AppData.INSTANCE.getMarketBranchKey(), addressUid), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<DeliveryTime> deliveryTimes = JsonUtils.fromJsonArray(response.getBodyArray(), DeliveryTime.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, deliveryTimes));
        } else {
            dispatchError(response, callback);
        }
    }

    private void registerDeviceToken(VoidCallback callback) {
        // The device key comes from AppPrefs and the push token from FirebaseInstanceId. Both are
        // put into the app-start URL, and the body is an empty JSON object.
        String deviceKey = AppPrefs.getDeviceKey();
        String token = FirebaseInstanceId.getInstance().getToken();
        ApiResponse response = ApiClient.postJsonWithCookie(ApiEndpoints.getAppStartUrl(deviceKey, token), "{}", AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The settings response must contain a profile, because its rating fields are read without a
     * null check.
     */
    private void loadProfile(ProfileCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getSettingsUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            SettingsResponse settingsResponse = JsonUtils.fromJson(response.getBodyJson(), SettingsResponse.class);
            // Branch and region are replaced only when the server sends them; otherwise the
            // locally selected ones stay.
            if (settingsResponse.getCurrentMarketBranch() != null) {
                AppData.INSTANCE.setSelectedBranch(settingsResponse.getCurrentMarketBranch());
            }
            if (settingsResponse.getCurrentRegion() != null) {
                AppData.INSTANCE.setSelectedRegion(settingsResponse.getCurrentRegion());
            }
            // Feature flags and rating values are overwritten on every successful load, unlike the
            // null-checked fields around them.
            AppData.INSTANCE.setReferralEnable(settingsResponse.isReferralEnabled());
            AppData.INSTANCE.setGiftShopEnable(settingsResponse.isGiftShopEnabled());
            AppData.INSTANCE.setRatingCustomer(settingsResponse.getProfile().getRatingCustomer());
            AppData.INSTANCE.setPreferredMarket(settingsResponse.getProfile().getRatingPreferredMarket());
            // Balance and gift point are boxed, so null means the server sent none and the stored
            // value is kept.
            Long balance = settingsResponse.getFinancialBalance();
            Long giftPoint = settingsResponse.getGiftPoint();
            if (balance != null) {
                AppData.INSTANCE.setFinancialBalance(balance);
            }
            if (giftPoint != null) {
                AppData.INSTANCE.setGiftPoint(giftPoint);
            }
            if (settingsResponse.getGeoPoint() != null) {
                AppData.INSTANCE.setLastGeoPoint(settingsResponse.getGeoPoint());
            }
            if (settingsResponse.getGeoPointZoom() != null) {
                AppData.INSTANCE.setGeoPointZoom(settingsResponse.getGeoPointZoom());
            }
            Profile profile = settingsResponse.getProfile();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, profile));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Fetches the cart message for the session held in the cookie and passes its BasketMessage on.
     */
    private void loadBasketMessage(MessageCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getCartMessageUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            BasketMessage basketMessage = JsonUtils.fromJson(response.getBodyJson(), BasketMessage.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, basketMessage));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadFreeDeliveryMessage(BasketCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getFreeDeliveryMessageUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            FreeDeliveryMessage freeDeliveryMessage = JsonUtils.fromJson(response.getBodyJson(), FreeDeliveryMessage.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, freeDeliveryMessage));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The entrance data needs no session, so ApiClient.get is used without a cookie.
     */
    private void loadEntrance(EntranceCallback callback) {
        ApiResponse response = ApiClient.get(ApiEndpoints.getEntranceUrl());
        if (response.isSuccess()) {
            Entrance entrance = JsonUtils.fromJson(response.getBodyJson(), Entrance.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, entrance));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadAboutBranch(AboutBranchCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getShopAboutUrl(AppData.INSTANCE.getMarketBranchKey()), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            AboutMarketBranch aboutMarketBranch = JsonUtils.fromJson(response.getBodyJson(), AboutMarketBranch.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, aboutMarketBranch));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The response body is not parsed; only whether the about-branch request succeeds decides
     * between onDone and the error path.
     */
    private void requestBranchState(VoidCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getShopAboutUrl(AppData.INSTANCE.getMarketBranchKey()), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadAboutUs(TextCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getAboutUsUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            AboutUsResponse aboutUs = JsonUtils.fromJson(response.getBodyJson(), AboutUsResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, aboutUs));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The full favourite-location list comes wrapped in an AddressResponse, and only its items are
     * passed on.
     */
    private void loadAddresses(AddressesCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getFavLocItemsFullUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            AddressResponse addressResponse = JsonUtils.fromJson(response.getBodyJson(), AddressResponse.class);
            List<Address> addresses = addressResponse.getItems();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, addresses));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadCategories(CategoriesCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getCategoriesUrl(AppData.INSTANCE.getMarketBranchKey()), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<Category> categories = JsonUtils.fromJsonArray(response.getBodyArray(), Category.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, categories));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadFaqs(FaqsCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getFaqUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<Faq> faqs = JsonUtils.fromJsonArray(response.getBodyArray(), Faq.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, faqs));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Makes two sequential requests on the same background thread. The gift items are fetched only
     * after the categories succeed, and a failure of either one is reported with that response's
     * error.
     */
    private void loadGiftCategories(GiftCategoriesCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getGiftCategoriesUrl(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<GiftCategoryItem> categoryItems = JsonUtils.fromJsonArray(response.getBodyArray(), GiftCategoryItem.class);

            // The gift items response is separate from the category list, so each item is matched
            // to a category by the uid of its nested category.
            ApiResponse secondResponse = ApiClient.getWithCookie(ApiEndpoints.getGiftItemsUrl(), AppData.INSTANCE.getCookie());
            if (secondResponse.isSuccess()) {
                GiftResponse giftResponse = JsonUtils.fromJson(secondResponse.getBodyJson(), GiftResponse.class);
                List<GiftItem> itemList = giftResponse.getItems();

                // Group gift items under their categories; categories without items are dropped
                List<GiftCategory> result = new ArrayList<>();
                for (int i = 0; i < categoryItems.size(); i++) {
                    String categoryUid = categoryItems.get(i).getUid();
                    GiftCategory category = new GiftCategory(categoryUid);
                    // This loop is bounded by giftResponse.getTotalCount() and by the list size,
                    // whichever is smaller. Items whose category
                    // is null are skipped and never placed under any category.
                    for (int j = 0; j < giftResponse.getTotalCount() && j < itemList.size(); j++) {
                        if (itemList.get(j).getCategory() == null) {
                            continue;
                        }
                        if (categoryUid.equals(itemList.get(j).getCategory().getUid())) {
                            category.setName(categoryItems.get(i).getName());
                            category.addGiftItem(itemList.get(j));
                        }
                    }
                    // A category's name is set only when an item matches it. A blank name
                    // therefore means no items, e.g. categories A and B with items [A, A] yield
                    // only A with two items.
                    if (!StringUtils.isBlank(category.getName())) {
                        result.add(category);
                    }
                }
                appExecutors.getDiskExecutor().execute(() -> dispatch(callback, result));
            } else {
                dispatchError(secondResponse, callback);
            }
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Builds a one-entry update list for the current order. The callback carries no basket, so the
     * caller keeps its own local quantity.
     */
    private void addToBasketRemote(MarketItem item, VoidCallback callback) {
        CheckoutRequest updateRequest = new CheckoutRequest();
        List<CheckoutMarketItem> items = new ArrayList<>();
        CheckoutMarketItem checkoutMarketItem = new CheckoutMarketItem();
        checkoutMarketItem.setMarketItemUid(item.getUid());
        // The quantity sent is the item's step count, not a weight or price.
        checkoutMarketItem.setNewQuantity(item.getQuantityStepCount());
        items.add(checkoutMarketItem);
        updateRequest.setUpdates(items);

        String url = ApiEndpoints.getCurrentOrderUrl();
        String json = JsonUtils.toJson(updateRequest).toString();
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.postJsonWithCookie(url, json, cookie);
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The comment is posted together with the quantity to the current-order URL, so the quantity
     * sent here replaces the one on the server.
     */
    private void postBasketItemComment(String itemUid, int amount, String comment, VoidCallback callback) {
        String url = ApiEndpoints.getCurrentOrderUrl();
        MarketItemCommentRequest request = new MarketItemCommentRequest();
        request.setMarketItemUid(itemUid);
        request.setNewQuantity(amount);
        request.setComment(comment);

        String json = JsonUtils.toJson(request).toString();
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.postJsonWithCookie(url, json, cookie);
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The strategy and, when given, the replacement's uid are posted together with the quantity
     * for the same item.
     */
    private void postNotFoundStrategy(String itemUid, int amount, String strategy, MarketItem replacement, VoidCallback callback) {
        String url = ApiEndpoints.getCurrentOrderUrl();
        NotFoundStrategyRequest request = new NotFoundStrategyRequest();
        request.setMarketItemUid(itemUid);
        request.setNewQuantity(amount);
        request.setStrategy(strategy);
        if (replacement != null) {
            request.setReplacementMbiiUid(replacement.getUid());
        }

        String json = JsonUtils.toJson(request).toString();
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.postJsonWithCookie(url, json, cookie);
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The URL is built in stages: base search with branch, query, page and optional quantity type,
     * then the sort, then each filter as query parameters.
     */
    private void loadItemSearchPage(String query, int page, String quantityType, String sort, Map<String, List<String>> filters, MarketItemsLoadCallback callback) {
        String branchKey = AppData.INSTANCE.getMarketBranchKey();
        String url = ApiEndpoints.getItemSearchUrl(branchKey, query, page, quantityType);
        url = ApiEndpoints.appendSort(url, sort);
        url = ApiEndpoints.appendQueryParams(url, filters);
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            SearchResponse searchResponse = JsonUtils.fromJson(response.getBodyJson(), SearchResponse.class);
            // An empty result goes to onEmpty instead of onPage, so a listener can show an empty
            // state without checking sizes.
            if (StringUtils.isEmptyList(searchResponse.getItems())) {
                appExecutors.getDiskExecutor().execute(callback::onEmpty);
            } else {
                appExecutors.getDiskExecutor().execute(() -> dispatch(callback, searchResponse));
            }
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The URL is built from the branch key, the query and the page. The categoryUid argument is
     * passed to appendSort, and the filters are added as query parameters.
     */
    private void loadCategoryItems(String query, int page, String categoryUid, Map<String, List<String>> filters, CategoryItemsCallback callback) {
        String url = ApiEndpoints.getCategoryItemsUrl(AppData.INSTANCE.getMarketBranchKey(), query, page);
        url = ApiEndpoints.appendSort(url, categoryUid);
        url = ApiEndpoints.appendQueryParams(url, filters);
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            CategoryResponse categoryResponse = JsonUtils.fromJson(response.getBodyJson(), CategoryResponse.class);
            List<Category> categories = categoryResponse.getSubcategories();
            List<MarketItem> itemList = categoryResponse.getItems();
            // The count passed on is the server's item count, not the size of the item page.
            int count = categoryResponse.getItemCount();
            // Categories without top items are removed from the parsed list in place before it is
            // dispatched.
            removeEmptyCategories(categories);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, categories, itemList, count));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The MarketItem is built from the info response, and the suggestions and description are kept
     * for the final callback.
     */
    private void loadMarketItemDetail(String itemUid, MarketItemDetailCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getMarketItemUrl(AppData.INSTANCE.getMarketBranchKey(), itemUid), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            MarketItemInfoResponse infoResponse = JsonUtils.fromJson(response.getBodyJson(), MarketItemInfoResponse.class);
            MarketItem item = new MarketItem(infoResponse);
            List<MarketItem> suggestions = infoResponse.getSuggestedItems();
            List<Description> description = infoResponse.getDescription();
            // The basket is read as well to fill in the item's comment and replacement options
            loadMarketItemOption(itemUid, new MarketItemOptionCallback() {
                @Override
                public void onResult(MarketItemOption result) {
                    // The favourite flag comes from the item info response and is merged into the
                    // option built from the basket.
                    result.setFavourite(infoResponse.isFavorite());
                    appExecutors.getDiskExecutor().execute(() -> dispatch(callback, item, result, suggestions, description));
                }

                @Override
                public void onError(ExceptionMessage message) {
                    // Runs on the disk executor thread that delivered the inner error, so it is
                    // forwarded directly without another post.
                    callback.onError(message);
                }
            });
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Walks backwards so removing index j does not shift the entries still to be checked. For
     * example, [A with items, B empty, null] becomes [A].
     */
    private void removeEmptyCategories(List<Category> categories) {
        if (StringUtils.isEmptyList(categories)) {
            return;
        }
        for (int j = categories.size() - 1; j >= 0; j--) {
            if (categories.get(j) == null || categories.get(j).getTopItems() == null || categories.get(j).getTopItems().isEmpty()) {
                categories.remove(j);
            }
        }
    }

    /**
     * The order uid goes into the details URL, and the answer is parsed as one OrderDetail.
     */
    private void loadOrderDetail(String orderUid, OrderDetailCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getOrderDetailsUrl(orderUid), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            OrderDetail orderDetail = JsonUtils.fromJson(response.getBodyJson(), OrderDetail.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, orderDetail));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadOrderItems(String orderUid, OrderItemsCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getOrderItemsUrl(orderUid), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            OrderItemsResponse orderItemsResponse = JsonUtils.fromJson(response.getBodyJson(), OrderItemsResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, orderItemsResponse));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The shopped items and the replacement items are taken from one response and delivered
     * together.
     */
    private void loadInvoiceItems(String orderUid, InvoiceItemsCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getShoppedItemsUrl(orderUid), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            OrderShoppedItemsResponse shoppedItemsResponse = JsonUtils.fromJson(response.getBodyJson(), OrderShoppedItemsResponse.class);
            List items = shoppedItemsResponse.getShoppedItems();
            List suggestions = shoppedItemsResponse.getReplacementItems();
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, items, suggestions));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadPlaceAutocomplete(String query, PlaceAutocompleteCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getLocationByNameUrl(query), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<PlaceAutocomplete> result = JsonUtils.fromJsonArray(response.getBodyArray(), PlaceAutocomplete.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, result));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadDeliveryTimesFor(String url, DeliveryTimesCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<DeliveryTime> deliveryTimes = JsonUtils.fromJsonArray(response.getBodyArray(), DeliveryTime.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, deliveryTimes));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Posts an empty JSON body to the gift URL for this uid. The answer is parsed as the
     * GiftHistoryItem that was created.
     */
    private void loadGiftHistoryItem(String itemUid, GiftHistoryItemCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(ApiEndpoints.getGiftUrl(itemUid), "{}", AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            GiftHistoryItem historyItem = JsonUtils.fromJson(response.getBodyJson(), GiftHistoryItem.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, historyItem));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The barcode is used with the current branch key, and the answer is parsed as a single
     * MarketItem.
     */
    private void loadMarketItem(String barcode, MarketItemCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getItemByBarcodeUrl(AppData.INSTANCE.getMarketBranchKey(), barcode), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            MarketItem marketItem = JsonUtils.fromJson(response.getBodyJson(), MarketItem.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, marketItem));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Posts an empty body to the fill-cart URL for the given uid. The basket returned by the
     * server is passed on unchanged.
     */
    private void fillShoppingCart(String orderUid, BasketResponseCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(ApiEndpoints.getFillShoppingCartUrl(orderUid), "{}", AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            BasketResponse basketResponse = JsonUtils.fromJson(response.getBodyJson(), BasketResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, basketResponse));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * True selects the remove URL and false the add URL. Both URLs include the current branch key
     * and are sent as an empty JSON POST.
     */
    private void updateFavorite(boolean favorite, String itemUid, VoidCallback callback) {
        String url = favorite ? ApiEndpoints.getRemoveFromFavoritesUrl(AppData.INSTANCE.getMarketBranchKey(), itemUid)
                : ApiEndpoints.getAddToFavoritesUrl(AppData.INSTANCE.getMarketBranchKey(), itemUid);
        ApiResponse response = ApiClient.postJsonWithCookie(url, "{}", AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The query, branch key and autoFetch flag all go into the URL, and the array answer is parsed
     * into TopSearch entries.
     */
    private void loadTopSearches(String query, boolean autoFetch, TopSearchCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getTopSearchesUrl(AppData.INSTANCE.getMarketBranchKey(), query, autoFetch), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<TopSearch> topSearches = JsonUtils.fromJsonArray(response.getBodyArray(), TopSearch.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, topSearches));
        } else {
            dispatchError(response, callback);
        }
    }

    private void placeOrder(boolean deductFromBalance, String orderUid, boolean saveThePlanet, CheckoutCallback callback) {
        // Without an order uid the current basket is checked out; otherwise the given order is updated
        String url = StringUtils.isBlank(orderUid) ? ApiEndpoints.getCheckoutUrl() : ApiEndpoints.getOrderPatchUrl(orderUid);
        PlaceOrderRequest request = new PlaceOrderRequest();
        request.setDeductFromBalance(deductFromBalance);
        // Only a basket checkout sends the off code, address, time slot, branch and the
        // saveThePlanet choice. AppData must hold both an address and a time slot, since their
        // uids are read without null checks. A patch sends only the balance flag.
        if (StringUtils.isBlank(orderUid)) {
            request.setOffcode(AppData.INSTANCE.getSubmittedOffCode());
            request.setDeliveryAddressUid(AppData.INSTANCE.getAddress().getUid());
            request.setDeliveryTimeSlotUid(AppData.INSTANCE.getTimeSlot().getUid());
            request.setMarketBranchKey(AppData.INSTANCE.getMarketBranchKey());
            request.saveThePlanet(saveThePlanet);
        }
        ApiResponse response = ApiClient.postJsonWithCookie(url, JsonUtils.toJson(request).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            CheckoutResponse checkoutResponse = JsonUtils.fromJson(response.getBodyJson(), CheckoutResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, checkoutResponse));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Logs in with an OTP through a form post without a cookie, optionally tagging the URL with
     * stored attribution data.
     */
    private void loginWithOtp(String otp, CompletionCallback callback) {
        String url = ApiEndpoints.getOtpTokenCheckUrl();
        String userName = AppData.INSTANCE.getUser().getUsername();
        String deviceId = DeviceUtils.getDeviceId();
        // The phone number comes from the stored user's username and is paired with the device id.
        // Remember-me is set on.
        String params = "j_phoneNumber=" + userName;
        params += "&j_otpToken=" + otp;
        params += "&_spring_security_remember_me=on";
        params += "&j_deviceKey=" + deviceId;
        MetrixAttribution metrixAttribution = AppPrefs.getMetrixAttribution();
        if (metrixAttribution != null) {
            // String.concat throws on a null argument, so when an attribution is stored, all four
            // of its fields must be non-null. They are URL-encoded before being appended.
            url = url.concat("?acquisitionAd=").concat(Uri.encode(metrixAttribution.getAcquisitionAd()))
                    .concat("&acquisitionAdSet=").concat(Uri.encode(metrixAttribution.getAcquisitionAdSet()))
                    .concat("&acquisitionSource=").concat(Uri.encode(metrixAttribution.getAcquisitionSource()))
                    .concat("&acquisitionCampaign=").concat(Uri.encode(metrixAttribution.getAcquisitionCampaign()));
        }
        ApiResponse response = ApiClient.postForm(url, params);
        if (response.isSuccess()) {
            // A successful login must have left a session cookie behind
            String cookie = AppData.INSTANCE.getCookie();
            if (!StringUtils.isBlank(cookie)) {
                // The stored attribution is cleared only after a login that leaves a cookie. A
                // failed or cookieless login keeps it for the next attempt.
                AppPrefs.clearMetrixAttribution();
                appExecutors.getDiskExecutor().execute(callback::onDone);
            } else {
                ExceptionMessage exceptionMessage = new ExceptionMessage();
                // A success without a cookie is reported as an error that uses the 401 message
                // text and the status code -1. This lets callers tell it apart from a real HTTP
                // status.
                String errorMessage = ApiClient.getErrorMessage(401);
                exceptionMessage.setContent(errorMessage);
                exceptionMessage.setStatusCode(-1);
                appExecutors.getDiskExecutor().execute(() -> dispatch(callback, exceptionMessage));
            }
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The link is first resolved through any redirect. Only a URI that UrlUtils accepts as an app
     * link is sent to the server; any other link completes with a null result.
     */
    private void loadDeepLink(String link, DeepLinkCallback callback) {
        Uri uri = UrlUtils.resolveRedirectUri(link);
        if (UrlUtils.isAppUri(uri)) {
            // Only the encoded query part of the resolved URI is forwarded to the deeplink
            // endpoint.
            String requestUrl = ApiEndpoints.getDeeplinkUrl(uri.getEncodedQuery());
            ApiResponse response = ApiClient.getWithCookie(requestUrl, AppData.INSTANCE.getCookie());
            if (response.isSuccess()) {
                DeepLinkMetaData deepLinkResponse = JsonUtils.fromJson(response.getBodyJson(), DeepLinkMetaData.class);
                appExecutors.getDiskExecutor().execute(() -> dispatch(callback, deepLinkResponse));
            } else {
                dispatchError(response, callback);
            }
        } else {
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback));
        }
    }

    /**
     * Requested without a cookie. Each entry's branch is copied with its availability attached, so
     * callers get a flat list of branches.
     */
    private void loadMarketBranches(String city, MarketBranchesCallback callback) {
        ApiResponse response = ApiClient.get(ApiEndpoints.getRegionMarketBranchesUrl(city));
        if (response.isSuccess()) {
            AvailableMarketsResponse marketsResponse = JsonUtils.fromJson(response.getBodyJson(), AvailableMarketsResponse.class);
            List<RegionMarketBranch> items = marketsResponse.getItems();
            List<MarketBranch> branches = new ArrayList<>();
            if (!StringUtils.isEmptyList(items)) {
                for (RegionMarketBranch marketWithAvailability : items) {
                    MarketBranch branch = marketWithAvailability.getMarketBranch();
                    // Every RegionMarketBranch must carry a branch, because setAvailability is
                    // called on it without a null check.
                    branch.setAvailability(marketWithAvailability.getAvailability());
                    branches.add(branch);
                }
            }
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, branches));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The URL arrives already chosen by getFactor, and the answer is parsed as a single Factor.
     */
    private void loadFactor(String url, FactorCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            Factor factor = JsonUtils.fromJson(response.getBodyJson(), Factor.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, factor));
        } else {
            dispatchError(response, callback);
        }
    }

    private void postDeliveryTimeChange(String orderUid, String timeSlotUid, VoidCallback callback) {
        String url = ApiEndpoints.getChangeDeliveryTimeUrl();
        ChangeDeliveryTimeRequest request = new ChangeDeliveryTimeRequest(orderUid, timeSlotUid);
        ApiResponse response = ApiClient.postJsonWithCookie(url, JsonUtils.toJson(request).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }


    /**
     * Posts the prebuilt cancel JSON with the cookie; the name does not describe what is posted.
     */
    private void postVerifyOtp(String url, String request, EmptyCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(url, request, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The strategy passed to changeMarketBranch is sent as the request's strategy field.
     */
    private void changeBranch(String branchKey, String regionUid, String method, VoidCallback callback) {
        String url = ApiEndpoints.getChangeBranchUrl();
        ChangeBranchRequest request = new ChangeBranchRequest();
        request.setMarketBranchKey(branchKey);
        request.setRegionUid(regionUid);
        request.setStrategy(method);
        ApiResponse response = ApiClient.postJsonWithCookie(url, JsonUtils.toJson(request).toString(), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Stores the hint of each known section key in AppPrefs; unknown keys are ignored.
     */
    private void applySectionHints(List<SectionInfo> sectionInfoes) {
        if (StringUtils.isEmptyList(sectionInfoes)) {
            return;
        }
        for (SectionInfo sectionInfo : sectionInfoes) {
            String key = sectionInfo.getKey();
            if (StringUtils.isBlank(key)) {
                // A blank key ends the loop, so hints in entries after it are not stored.
                break;
            }
            switch (key) {
                case "giftShop":
                    AppPrefs.setTooltipHintGiftShop(sectionInfo.getHint());
                    break;
                case "replaceItem":
                    AppPrefs.setTooltipHintReplacement(sectionInfo.getHint());
                    break;
                case "receivingPointForOrder":
                    AppPrefs.setTooltipHintReceivingPointForOrder(sectionInfo.getHint());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The filter and sort loaders below differ only in the URL they build. All of them pass the
     * current branch key and then use one shared loader.
     */
    private void loadApplicableFilters(String orderUid, FiltersCallback callback) {
        String url = ApiEndpoints.getApplicableFiltersUrl(AppData.INSTANCE.getMarketBranchKey(), orderUid);
        loadFiltersFromUrl(url, callback);
    }

    private void loadApplicableSorts(String orderUid, SortsCallback callback) {
        String url = ApiEndpoints.getApplicableSortsUrl(AppData.INSTANCE.getMarketBranchKey(), orderUid);
        loadSortsFromUrl(url, callback);
    }

    private void loadItemSearchSorts(String orderUid, SortsCallback callback) {
        String url = ApiEndpoints.getItemSearchSortsUrl(AppData.INSTANCE.getMarketBranchKey(), orderUid);
        loadSortsFromUrl(url, callback);
    }

    /**
     * Shared loader for every sort list; the endpoint returns a JSON array of Sort objects.
     */
    private void loadSortsFromUrl(String url, SortsCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<Sort> sorts = JsonUtils.fromJsonArray(response.getBodyArray(), Sort.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, sorts));
        } else {
            dispatchError(response, callback);
        }
    }


    /**
     * Shared loader for every filter list; the endpoint returns a JSON array of Filter objects.
     */
    private void loadFiltersFromUrl(String url, FiltersCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<Filter> filters = JsonUtils.fromJsonArray(response.getBodyArray(), Filter.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, filters));
        } else {
            dispatchError(response, callback);
        }
    }

    private void loadItemSearchFilters(String orderUid, FiltersCallback callback) {
        String url = ApiEndpoints.getItemSearchFiltersUrl(AppData.INSTANCE.getMarketBranchKey(), orderUid);
        loadFiltersFromUrl(url, callback);
    }

    /**
     * Receives the URL and JSON already built by updateGeoPoint and only posts them with the
     * cookie.
     */
    private void updateLastGeoPoint(String url, String request, VoidCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(url, request, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Posts an empty JSON object to the clear-cart URL; only success or failure is reported.
     */
    private void clearCart(VoidCallback callback) {
        ApiResponse response = ApiClient.postJsonWithCookie(ApiEndpoints.getClearCartUrl(), "{}", AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The flag selects the gift-point URL variant, and the parsed OrderGiftPointResponse is
     * unwrapped later by dispatch.
     */
    private void loadGiftPoint(boolean includeTransactions, LongCallback callback) {
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getGiftPointUrl(includeTransactions), AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            OrderGiftPointResponse orderGiftPointResponse = JsonUtils.fromJson(response.getBodyJson(), OrderGiftPointResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, orderGiftPointResponse));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Marks each returned address as a company address, so that the merged list from
     * loadShopAddresses can tell the two kinds apart.
     */
    private void loadCompanyAddresses(AddressesCallback callback) {
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.getWithCookie(ApiEndpoints.getCompanyLocItemsUrl(AppData.INSTANCE.getMarketBranchKey()), cookie);
        if (response.isSuccess()) {
            List<Address> addresses = JsonUtils.fromJsonArray(response.getBodyArray(), Address.class);
            if (!StringUtils.isEmptyList(addresses)) {
                for (Address address : addresses) {
                    address.setForCompany(true);
                }
            }
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, addresses));
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The company addresses are fetched in a separate background task. The shop list is kept until
     * they arrive and then extended in place, so the parsed list must be mutable.
     */
    private void loadShopAddresses(AddressesCallback callback) {
        String url = ApiEndpoints.getShopFavLocItemsUrl(AppData.INSTANCE.getMarketBranchKey());
        ApiResponse response = ApiClient.getWithCookie(url, AppData.INSTANCE.getCookie());
        if (response.isSuccess()) {
            List<Address> addresses = JsonUtils.fromJsonArray(response.getBodyArray(), Address.class);
            // Company addresses are appended to the branch's saved locations
            fetchCompanyAddresses(new AddressesCallback() {
                @Override
                public void onResult(List<Address> result) {
                    // Company addresses end up after the shop's own saved locations in the
                    // delivered list.
                    addresses.addAll(result);
                    appExecutors.getDiskExecutor().execute(() -> dispatch(callback, addresses));
                }

                @Override
                public void onError(ExceptionMessage message) {
                    // A failure of the company request discards the already loaded shop addresses
                    // and reports only the error.
                    callback.onError(message);
                }
            });
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * The off code is posted with the cookie for validation. A rejected code arrives as an error,
     * and a valid one only as onDone.
     */
    private void postOffCode(String offCode, VoidCallback callback) {
        OffCodeRequest request = new OffCodeRequest(offCode);
        String json = JsonUtils.toJson(request).toString();
        String cookie = AppData.INSTANCE.getCookie();
        String url = ApiEndpoints.getValidateOffcodeUrl();
        ApiResponse response = ApiClient.postJsonWithCookie(url, json, cookie);
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Deletes a favourite location by uid with an HTTP DELETE carrying the cookie.
     */
    private void deleteItem(String uid, VoidCallback callback) {
        String url = ApiEndpoints.getFavLocItemUrl(uid);
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.delete(url, cookie);
        if (response.isSuccess()) {
            appExecutors.getDiskExecutor().execute(callback::onDone);
        } else {
            dispatchError(response, callback);
        }
    }

    /**
     * Sends one update per item with its step count. For example, items x with 2 steps and y with
     * 0 steps send [{x, 2}, {y, 0}]. The server's resulting basket is returned so the caller can
     * update its copy.
     */
    private void updateBasket(List<MarketItem> items, BasketResponseCallback callback) {
        CheckoutRequest updateRequest = new CheckoutRequest();
        List<CheckoutMarketItem> checkoutItems = new ArrayList<>();
        if (!StringUtils.isEmptyList(items)) {
            for (MarketItem item : items) {
                CheckoutMarketItem checkoutItem = new CheckoutMarketItem();
                checkoutItem.setMarketItemUid(item.getUid());
                checkoutItem.setNewQuantity(item.getQuantityStepCount());
                checkoutItems.add(checkoutItem);
            }
        }
        updateRequest.setUpdates(checkoutItems);
        String url = ApiEndpoints.getCurrentOrderUrl();
        String json = JsonUtils.toJson(updateRequest).toString();
        String cookie = AppData.INSTANCE.getCookie();
        ApiResponse response = ApiClient.postJsonWithCookie(url, json, cookie);
        if (response.isSuccess()) {
            BasketResponse basketResponse = JsonUtils.fromJson(response.getBodyJson(), BasketResponse.class);
            appExecutors.getDiskExecutor().execute(() -> dispatch(callback, basketResponse));
        } else {
            dispatchError(response, callback);
        }
    }
}
