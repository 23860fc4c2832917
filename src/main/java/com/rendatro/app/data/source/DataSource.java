/*
 * Declares the app's data contract: accessors for a local store and a remote API, a few top-level
 * operations for startup, market checks, basket, login and session, and the nested callback
 * interfaces that carry their asynchronous results. Operations return nothing and answer later
 * through a callback. Most callbacks extend ErrorCallback, so one object receives either its typed
 * result or an ExceptionMessage. IntCallback, UserListener, BasketItemsListener,
 * BranchItemsCallback and MarketItemListener have no error path; these are the forms the local
 * data source in this document delivers through.
 */
package com.rendatro.app.data.source;

import com.rendatro.app.data.model.AboutMarketBranch;
import com.rendatro.app.data.model.AppConfig;
import com.rendatro.app.data.model.DeepLinkMetaData;
import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.Entrance;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.Faq;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.TopSearch;
import com.rendatro.app.data.model.api.BasketResponse;
import com.rendatro.app.data.model.api.CheckoutResponse;
import com.rendatro.app.data.model.api.OrderItemsResponse;
import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.data.model.order.FinancialReport;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.data.model.order.OrderDetail;
import com.rendatro.app.data.model.order.OrderHistory;
import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.FreeDeliveryMessage;
import com.rendatro.app.data.model.order.basket.MarketItemOption;
import com.rendatro.app.data.model.order.basket.StoreFront;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.local.LocalDataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.User;
import com.rendatro.app.data.source.remote.RemoteApi;

import java.util.List;

/**
 * Contract for data operations. It exposes the local and remote data sources
 * and the callback types used to deliver their results.
 */
public interface DataSource {

    /**
     * @return the local data source
     */
    LocalDataSource getLocalDataSource();

    /**
     * @return the remote data source
     */
    RemoteApi getRemoteDataSource();

    /**
     * Success arrives through onDone and failure through the inherited onError of VoidCallback.
     */
    void checkStartup(VoidCallback callback);

    void checkMarket(VoidCallback callback);

    /**
     * Base of most callbacks here, so any implementer must handle a failure delivered as an
     * ExceptionMessage alongside its success method.
     */
    interface ErrorCallback {
        void onError(ExceptionMessage e);
    }

    /**
     * VoidCallback, CompletionCallback and EmptyCallback have the same shape (onDone plus onError)
     * but are distinct types, so an instance of one cannot be passed where another is required.
     */
    interface VoidCallback extends ErrorCallback {
        void onDone();
    }

    /**
     * No onError here; LocalDataSourceImpl uses it for a branch item count and turns a null count
     * into 0 before calling onResult.
     */
    interface IntCallback {
        void onResult(int value);
    }

    interface LongCallback extends ErrorCallback {
        void onResult(long value);
    }

    interface BooleanCallback extends ErrorCallback {
        void onResult(boolean value);
    }

    /**
     * StringCallback, MessageCallback and TextCallback share the same single String method, yet
     * stay separate types, so each remote method fixes which of them it accepts.
     */
    interface StringCallback extends ErrorCallback {
        void onResult(String value);
    }

    interface MessageCallback extends ErrorCallback {
        void onResult(String message);
    }

    interface TextCallback extends ErrorCallback {
        void onResult(String message);
    }

    interface CompletionCallback extends ErrorCallback {
        void onDone();
    }

    interface EmptyCallback extends ErrorCallback {
        void onDone();
    }

    /**
     * onItems is a no-op by default, so implementers must supply onResult and override onItems
     * only if they also want the item list.
     */
    interface CountCallback extends ErrorCallback {
        void onResult(int count);
        default void onItems(List<MarketItem> items) {
        }
    }

    interface ProfileCallback extends ErrorCallback {
        void onResult(Profile profile);
    }

    interface PlaceAutocompleteCallback extends ErrorCallback {
        void onResult(List<PlaceAutocomplete> places);
    }

    interface RegionCallback extends ErrorCallback {
        void onResult(Region region);
    }

    /**
     * The int passed with each page is named differently across the page callbacks (count,
     * pageSize, total, totalPages); its value is set by the implementing code, not by this
     * contract.
     */
    interface MarketItemsPageCallback extends ErrorCallback {
        void onPage(List<MarketItem> items, int count);
    }

    interface FinancialReportCallback extends ErrorCallback {
        void onPage(List<FinancialReport> items, int pageSize);
    }

    interface MarketItemsListCallback extends ErrorCallback {
        void onPage(List<MarketItem> items, int total);
    }

    interface MarketItemDetailCallback extends ErrorCallback {
        /**
         * All four values of a detail view arrive in a single call: the item, its option, a list
         * of further items and its descriptions.
         */
        void onResult(MarketItem item, MarketItemOption option, List<MarketItem> results, List<Description> descriptions);
    }

    interface DeliveryTimesCallback extends ErrorCallback {
        void onResult(List<DeliveryTime> times);
    }

    interface OrderHistoryCallback extends ErrorCallback {
        void onPage(List<OrderHistory> items, int count);
    }

    interface OrderDetailCallback extends ErrorCallback {
        void onResult(OrderDetail detail);
    }

    interface InvoiceItemsCallback extends ErrorCallback {
        /**
         * Both lists have the same element type, so the two are told apart only by argument
         * position.
         */
        void onResult(List<InvoiceShoppedItem> items, List<InvoiceShoppedItem> items2);
    }

    interface OrderItemsCallback extends ErrorCallback {
        void onResult(OrderItemsResponse response);
    }

    /**
     * Both success methods default to no-ops and only onError is abstract, so an implementer
     * overrides just the method the called operation delivers through.
     */
    interface CategoryItemsCallback extends ErrorCallback {
        default void onResult(List<Category> category) {
        }

        default void onPage(List<MarketItem> items, int count) {
        }
    }

    interface FactorCallback extends ErrorCallback {
        void onResult(Factor factor);
    }

    interface AboutBranchCallback extends ErrorCallback {
        void onResult(AboutMarketBranch branch);
    }

    interface FaqsCallback extends ErrorCallback {
        void onResult(List<Faq> faq);
    }

    interface DeepLinkCallback extends ErrorCallback {
        void onResult(DeepLinkMetaData deepLinkMetaData);
    }

    interface CategoriesCallback extends ErrorCallback {
        void onResult(List<Category> categories);
    }

    interface CheckoutCallback extends ErrorCallback {
        void onResult(CheckoutResponse response);
    }

    interface ActiveOrdersCallback extends ErrorCallback {
        void onResult(List<ActiveOrder> activeOrder);
    }

    interface FiltersCallback extends ErrorCallback {
        void onResult(List<Filter> filters);
    }

    interface SortsCallback extends ErrorCallback {
        void onResult(List<Sort> sorts);
    }

    interface GiftHistoryItemCallback extends ErrorCallback {
        void onResult(GiftHistoryItem giftHistoryItem);
    }

    interface GiftHistoryPageCallback extends ErrorCallback {
        void onPage(List<GiftHistoryItem> giftHistoryItem, int pageSize);
    }

    interface GiftCategoriesCallback extends ErrorCallback {
        void onResult(List<GiftCategory> giftCategories);
    }

    interface AppConfigCallback extends ErrorCallback {
        void onResult(AppConfig config);
    }

    interface StoreFrontCallback extends ErrorCallback {
        void onResult(StoreFront storeFront);
    }

    interface MarketItemOptionCallback extends ErrorCallback {
        void onResult(MarketItemOption option);
    }

    interface MarketItemCallback extends ErrorCallback {
        void onResult(MarketItem item);
    }

    /** Callback for loading market item pages. */
    interface MarketItemsLoadCallback extends ErrorCallback {
        /**
         * Kept separate from onPage, so a result with no items reaches onEmpty instead of an empty
         * list.
         */
        void onEmpty();

        void onPage(List<MarketItem> items, int totalPages);
    }

    interface BasketResponseCallback extends ErrorCallback {
        void onResult(BasketResponse basketResponse);
    }

    /** Callback for basket loading results. */
    interface BasketCallback extends ErrorCallback {
        /**
         * Three success methods besides onError; all three are abstract, so an implementer must
         * provide each of them.
         */
        void onMessage(FreeDeliveryMessage message);
        void onResult(List<MarketItem> items);
        void onDone();
    }

    /**
     * Listener for a User value read from the local data source.
     */
    interface UserListener {
        /**
         * Receives the user read from the local store; it has no error method, so a failed read
         * cannot be reported through it.
         */
        void onUserResult(User user);
    }

    /**
     * Result callback for basket items read from the local data source.
     */
    interface BasketItemsListener {
        void onBasketItemResult(List<MarketItem> items);
    }

    /**
     * Result callback for stored items together with the selected branch.
     */
    interface BranchItemsCallback {
        /**
         * LocalDataSourceImpl calls onEmpty when no stored items are found and otherwise onResult
         * with the branch currently selected in AppData.
         */
        void onEmpty();
        void onResult(MarketBranch branch, List<MarketItem> items);
    }

    /**
     * Result callback for a single MarketItem read from the local data source.
     */
    interface MarketItemListener {
        void onMarketItemResult(MarketItem item);
    }

    interface MarketBranchesCallback extends ErrorCallback {
        void onResult(List<MarketBranch> branches);
    }

    interface EntranceCallback extends ErrorCallback  {
        void onResult(Entrance entrance);
    }

    interface TopSearchCallback extends ErrorCallback {
        void onResult(List<TopSearch> topSearches);
    }

    interface AddressesCallback extends ErrorCallback  {
        void onResult(List<Address> addresses);
    }

    /**
     * The flag's effect on which basket is loaded is left to the implementation; results come
     * through BasketCallback's message, item list and done methods.
     */
    void loadBasket(boolean isReceiver, BasketCallback callback);
    void loadCartCount(boolean hasReceiver, CountCallback countCallback);
    void saveUser(User user, VoidCallback voidCallback);
    void sendVerificationCode(String phoneNumber, VoidCallback callback);
    void verifyCode(String code, VoidCallback callback);
    void updateBranch(String branchKey, String regionUid, String strategy, VoidCallback callback);

    void clearBasket(VoidCallback onVoidCallback);

    /**
     * Takes no callback, so callers are given no completion or failure signal for the quantity
     * change.
     */
    void updateItemQuantity(MarketItem marketItem, int stepCount);

    /**
     * Has no callback; callers cannot tell when the session data is gone.
     */
    void clearSession();
}
